// Stand-in for the Directions web service, which can't be had here (part of stubs/server, served on its HTTP port):
// answers origin=lat,lng&destination=lat,lng with a route it computes, in the XML the app's DirectionsFetcher reads.
package server;

import java.nio.charset.StandardCharsets;
import java.util.Locale;

final class Directions {

	/** Degrees between two points of a polyline (about 100 m), and the most points a step has. */
	static final double SPACING = 0.001;
	static final int MAX_POINTS = 500;

	private Directions() {
	}

	/**
	 * A driving route of two steps, along the origin's meridian to the destination's latitude, then along that parallel
	 * to the destination, each with its points every {@link #SPACING} degrees (at most {@link #MAX_POINTS}) as an
	 * encoded polyline.
	 */
	static byte[] route(String query) {
		double[] from = null, to = null;
		for (String param : String.valueOf(query).split("&")) {
			if (param.startsWith("origin=")) {
				from = position(param.substring(7));
			} else if (param.startsWith("destination=")) {
				to = position(param.substring(12));
			}
		}
		StringBuilder xml = new StringBuilder("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<DirectionsResponse>");
		if (from == null || to == null) {
			xml.append("<status>INVALID_REQUEST</status>");
		} else {
			double[] corner = { to[0], from[1] };
			xml.append("<status>OK</status><route><leg>").append(step(from, corner)).append(step(corner, to))
					.append("</leg></route>");
		}
		return xml.append("</DirectionsResponse>\n").toString().getBytes(StandardCharsets.UTF_8);
	}

	/** "lat,lng" as two numbers, or null. */
	private static double[] position(String text) {
		String[] parts = text.split(",");
		try {
			return parts.length == 2 ? new double[] { Double.parseDouble(parts[0]), Double.parseDouble(parts[1]) } : null;
		} catch (NumberFormatException e) {
			return null;
		}
	}

	private static String step(double[] start, double[] end) {
		int n = (int) Math.min(MAX_POINTS, Math.ceil(Math.max(Math.abs(end[0] - start[0]), Math.abs(end[1] - start[1])) / SPACING));
		StringBuilder points = new StringBuilder();
		long lat = 0, lng = 0;
		for (int i = 0; i <= n; i++) {
			double f = n == 0 ? 1 : (double) i / n;
			long pLat = Math.round((start[0] + (end[0] - start[0]) * f) * 1e5);
			long pLng = Math.round((start[1] + (end[1] - start[1]) * f) * 1e5);
			encode(points, pLat - lat);
			encode(points, pLng - lng);
			lat = pLat;
			lng = pLng;
		}
		return "<step><travel_mode>DRIVING</travel_mode>" + location("start_location", start) + "<polyline><points>" + points
				+ "</points></polyline>" + location("end_location", end) + "</step>";
	}

	private static String location(String tag, double[] p) {
		return String.format(Locale.ROOT, "<%s><lat>%s</lat><lng>%s</lng></%s>", tag, p[0], p[1], tag);
	}

	/** One value of an encoded polyline: the sign in the lowest bit, then 5-bit chunks from the lowest, each plus 63. */
	private static void encode(StringBuilder out, long value) {
		long v = value < 0 ? ~(value << 1) : value << 1;
		while (v >= 0x20) {
			out.append((char) ((0x20 | (v & 0x1f)) + 63));
			v >>= 5;
		}
		out.append((char) (v + 63));
	}
}
