package app.directions;

import com.google.android.gms.maps.model.LatLng;

import d.f.a.fenrero.FenreroFacade;

import java.io.InputStream;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;
import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * This class will fetch the direction details from the google API for a given location pair
 * as input and provides the details using an xml {@link Document}.
 *
 * It also provides a method for converting the xml details into points that are ready to be
 * drawn in a Google Map using a poly line to render the route.
 */
public class DirectionsFetcher {

    // ----------------------------------------------------------------------------
    // Business Methods

    /**
     * Get the directions fetched from the Directions API using the origin and destination
     * described by the two parameters.
     *
     * @param origin The geographical location at which the route will start.
     * @param destination The geographical location at which the route will end.
     * @return The document representing the received Google route, or null on failure.
     */
    public Document fetchDirections(final LatLng origin, final LatLng destination) {
        // Variable declaration
        String url = "";
        // Coordinates are appended in plain decimal notation, e.g. 48.85 stays "48.85" and 0.0001
        // never becomes "1.0E-4".
        Document doc = null;

        // Any exception during the request or the XML parse is printed and swallowed, so callers
        // receive null rather than an exception.
        try {
            // The service's address is the directions_url setting of the app's server.properties
            Properties settings = new Properties();
            try (InputStream in = FenreroFacade.appContext.getAssets().open("server.properties")) {
                settings.load(in);
            }
            // Build the url of the Directions API request
            url = settings.getProperty("directions_url") + "?" +
                "origin=" + BigDecimal.valueOf(origin.latitude).toPlainString() + "," + BigDecimal.valueOf(origin.longitude).toPlainString() +
                "&destination=" + BigDecimal.valueOf(destination.latitude).toPlainString() + "," + BigDecimal.valueOf(destination.longitude).toPlainString() +
                "&sensor=false&units=metric&mode=driving&key=" + "YOUR_API_KEY";

            HttpClient httpClient = new DefaultHttpClient();
            try {
                HttpContext localContext = new BasicHttpContext();
                HttpPost httpPost = new HttpPost(url);
                HttpResponse response = httpClient.execute(httpPost, localContext);
                try (InputStream content = response.getEntity().getContent()) {
                    doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(content);
                }
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

        } catch (final Exception exception) {
            exception.printStackTrace();
        }

        return doc;
    }

    /**
     * Parse the list of steps for the document obtained from the direction API.
     *
     * @param transit The XML document containing all the saved route and steps.
     * @return The points of the route.
     */
    public ArrayList parseSteps(final Document transit) {
        // variable declaration
        ArrayList points = new ArrayList();
        // A null document throws NullPointerException here. DirectionsTask catches it and stores
        // it as its error.
        final NodeList nodeList = transit.getElementsByTagName("step");

        if (nodeList.getLength() > 0) {
            // For each step the order is start_location, then the decoded polyline points, then
            // end_location, so the points run from each step's start to its end.
            for (int i = 0; i < nodeList.getLength(); i++) {
                Node node = nodeList.item(i);

                NodeList step = node.getChildNodes();
                // indexOfNode returns -1 for a missing child. Under the DOM API item(-1) yields
                // null, so the next call throws NullPointerException.
                Node startLocation = step.item(indexOfNode(step, "start_location"));
                NodeList subNodeList = startLocation.getChildNodes();

                Node latNode = subNodeList.item(indexOfNode(subNodeList, "lat"));
                double lat = Double.parseDouble(latNode.getTextContent()) ;

                Node lngNode = subNodeList.item(indexOfNode(subNodeList, "lng"));
                double lng = Double.parseDouble(lngNode.getTextContent()) ;
                points.add(new LatLng(lat,lng));

                // Parsing polyline points
                Node polyLineNode = step.item(indexOfNode(step, "polyline"));
                NodeList subPolyLineNodeList = polyLineNode.getChildNodes();
                Node pointsNode = subPolyLineNodeList.item(indexOfNode(subPolyLineNodeList, "points"));
                String encodedPointsString = pointsNode.getTextContent();

                // Decode the encoded polyline path into points
                ArrayList polyPoints = new ArrayList();
                int index = 0, len = encodedPointsString.length();
                int polyLat = 0, polyLng = 0;

                // Iterate over charachters
                while (index < len) {
                    // Each value is a run of characters. Each character minus 63 ('?') gives 5
                    // data bits in its low bits and a continuation flag at 32. The chunks are
                    // assembled least significant first.
                    int b, shift = 0, result = 0;

                    do {
                        b = encodedPointsString.charAt(index++) - '?';
                        result |= (b & 31) << shift;
                        shift += 5;
                    } while (b >= 32);

                    // The lowest bit holds the sign: 'A' gives 2, so +1, while '@' gives 1, so ~0
                    // = -1.
                    int dlat = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                    // Values are deltas from the previous point, so the running sums carry across
                    // iterations.
                    polyLat += dlat;

                    shift = 0;
                    result = 0;

                    do {
                        b = encodedPointsString.charAt(index++) - '?';
                        result |= (b & 31) << shift;
                        shift += 5;
                    } while (b >= 32);

                    int dlng = ((result & 1) != 0 ? ~(result >> 1) : (result >> 1));
                    polyLng += dlng;

                    // Running sums are in units of 1e-5 degrees, e.g. a total of 4885000 becomes
                    // 48.85.
                    LatLng p = new LatLng((((double) polyLat / 1E5)),
                            (((double) polyLng / 1E5)));
                    polyPoints.add(p);
                }

                // The decoded points go after the step's start point and before its end point.
                for (int j =0 ; j < polyPoints.size(); j++) {
                    points.add(new LatLng(((LatLng) polyPoints.get(j)).latitude, ((LatLng) polyPoints.get(j)).longitude));
                }
                Node endLocation = step.item(indexOfNode(step, "end_location"));
                NodeList subEndLocationNodeList = endLocation.getChildNodes();

                Node latEndNode = subEndLocationNodeList.item(indexOfNode(subEndLocationNodeList, "lat"));
                double latEnd = Double.parseDouble(latEndNode.getTextContent()) ;

                Node lngEndNode = subEndLocationNodeList.item(indexOfNode(subEndLocationNodeList, "lng"));
                double lngEnd = Double.parseDouble(lngEndNode.getTextContent()) ;
                points.add(new LatLng(latEnd,lngEnd));
            }
        }

        return points;
    }

    /**
     * Returns the index of the a given node name from {@link NodeList}.
     *
     * @param nodeList The node list that you want to get the index from.
     * @param nodename The name of the target node.
     * @return The index value of the node name searched or -1 if not found.
     */
    public final int indexOfNode(final NodeList nodeList,final String nodename) {
        // Variable declaration
        int i = 0;

        // Loop through nodes in the list
        for (i = 0; i < nodeList.getLength(); i++) {
            // If found named node, return index
            if (nodeList.item(i).getNodeName().equals(nodename)) {
                // The first direct child with this name wins. Deeper descendants are not searched.
                return i;
            }
        }
        // Not found
        return -1;
    }
}
