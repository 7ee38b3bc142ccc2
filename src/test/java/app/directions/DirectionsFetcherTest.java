/*
 * Checks DirectionsFetcher.parseSteps on small XML directions responses built in place: the points
 * it returns for one step, in order, and an empty result when the response has no step.
 */
package app.directions;

import static org.junit.Assert.assertEquals;

import com.google.android.gms.maps.model.LatLng;

import org.junit.Test;
import org.w3c.dom.Document;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class DirectionsFetcherTest {

    /**
     * Parses the string as UTF-8 into a DOM Document, the form that parseSteps takes.
     */
    private static Document parse(String xml) throws Exception {
        return DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
    }

    /** Each step gives its start, the decoded polyline points, then its end. */
    @Test
    public void parseStepsDecodesThePolylineBetweenStartAndEnd() throws Exception {
        Document doc = parse("<DirectionsResponse><route><leg><step>"
                + "<start_location><lat>1.5</lat><lng>2.5</lng></start_location>"
                + "<polyline><points>_p~iF~ps|U_ulLnnqC_mqNvxq`@</points></polyline>"
                + "<end_location><lat>3.5</lat><lng>4.5</lng></end_location>"
                + "</step></leg></route></DirectionsResponse>");

        // parseSteps returns a raw ArrayList, so each element is cast to LatLng when it is
        // checked.
        ArrayList points = new DirectionsFetcher().parseSteps(doc);

        // Five points: the step's start, the three points encoded in the polyline, then the step's
        // end.
        double[][] expected = {{1.5, 2.5}, {38.5, -120.2}, {40.7, -120.95}, {43.252, -126.453}, {3.5, 4.5}};
        assertEquals(expected.length, points.size());
        for (int i = 0; i < expected.length; i++) {
            LatLng point = (LatLng) points.get(i);
            // A tolerance of 1e-9 absorbs the rounding of the decoded polyline values.
            assertEquals(expected[i][0], point.latitude, 1e-9);
            assertEquals(expected[i][1], point.longitude, 1e-9);
        }
    }

    /** A response without any step (e.g. no route found) gives no point. */
    @Test
    public void parseStepsWithoutStepGivesNoPoint() throws Exception {
        // Holds only a status element, with no route, leg or step.
        Document doc = parse("<DirectionsResponse><status>ZERO_RESULTS</status></DirectionsResponse>");

        assertEquals(0, new DirectionsFetcher().parseSteps(doc).size());
    }
}
