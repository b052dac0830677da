package standin.backend;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the Street View Static API's metadata endpoint (https://maps.googleapis.com/,
 * app.remote.api.GoogleStreetViewService, called by app.usecase.StreetViewImageUseCase):
 * GET /maps/api/streetview/metadata?location=lat,lng&key= answers the panorama nearest that
 * location among the stand-in's own, with "status" OK, when one lies within 50 metres, and
 * ZERO_RESULTS otherwise; a request without a key is denied, a malformed location is INVALID_REQUEST.
 * GET /maps/api/streetview?size=WxH&location=lat,lng&key= answers that panorama's view as a PNG of
 * that size (at most 640 a side, as the API allows), drawn from the panorama: a house on its street, with a
 * photo's grain.
 * The panoramas stand at five of the six addresses of the Places stand-in (stubs/src, PlacesClient);
 * the sixth has no imagery.
 */
public final class StreetViewEndpoints {

    static final String MAPS_HOST = "maps.googleapis.com";
    static final double RADIUS_METRES = 50;

    private final List<double[]> panoramas = new ArrayList<>(List.of(
            new double[] {45.5231, -122.6765},
            new double[] {45.5302, -122.6610},
            new double[] {42.5349, -92.4453},
            new double[] {41.7851, -73.6940},
            new double[] {44.4759, -73.2121}
    ));

    static void register(BackendStandIn standIn) {
        StreetViewEndpoints streetView = standIn.keep(new StreetViewEndpoints());
        standIn.route(MAPS_HOST, "GET", "/maps/api/streetview/metadata", request -> {
            String key = request.query.get("key");
            if (key == null || key.isBlank()) {
                return BackendStandIn.Response.json(200, Map.of("status", "REQUEST_DENIED"));
            }
            double[] location;
            try {
                String[] parts = request.query.getOrDefault("location", "").split(",");
                location = new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
            } catch (RuntimeException e) {
                return BackendStandIn.Response.json(200, Map.of("status", "INVALID_REQUEST"));
            }
            return BackendStandIn.Response.json(200, streetView.nearest(location));
        });
        standIn.route(MAPS_HOST, "GET", "/maps/api/streetview", request -> {
            Map<String, Object> panorama;
            int width;
            int height;
            try {
                String[] parts = request.query.getOrDefault("location", "").split(",");
                panorama = streetView.nearest(new double[] {Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())});
                String[] size = request.query.getOrDefault("size", "640x640").split("x");
                width = Math.min(640, Integer.parseInt(size[0]));
                height = Math.min(640, Integer.parseInt(size[1]));
            } catch (RuntimeException e) {
                return BackendStandIn.Response.json(400, Map.of("error", "location and size are required"));
            }
            if (request.query.get("key") == null || !"OK".equals(panorama.get("status"))) {
                return BackendStandIn.Response.json(404, Map.of("error", "no imagery here"));
            }
            return BackendStandIn.Response.bytes(200, "image/png", view(panorama.get("pano_id").toString(), width, height));
        });
    }

    /** The panorama's view at that size: sky, a house with its windows, the street in front. */
    private static byte[] view(String panoId, int width, int height) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        int hue = Math.floorMod(panoId.hashCode(), 360);
        g.setColor(new java.awt.Color(135, 190, 235));
        g.fillRect(0, 0, width, height);
        g.setColor(java.awt.Color.getHSBColor(hue / 360f, 0.45f, 0.85f));
        g.fillRect(width / 4, height / 3, width / 2, height / 3);
        g.setColor(new java.awt.Color(150, 60, 50));
        g.fillPolygon(new int[] {width / 5, width / 2, width * 4 / 5}, new int[] {height / 3, height / 8, height / 3}, 3);
        g.setColor(new java.awt.Color(250, 240, 200));
        g.fillRect(width / 3, height * 5 / 12, width / 10, height / 10);
        g.fillRect(width * 17 / 30, height * 5 / 12, width / 10, height / 10);
        g.setColor(new java.awt.Color(90, 90, 95));
        g.fillRect(0, height * 2 / 3, width, height / 3);
        g.dispose();
        // A photo's grain: each pixel a little lighter or darker, the same for the same panorama
        java.util.Random grain = new java.util.Random(panoId.hashCode());
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int rgb = image.getRGB(x, y);
                int d = grain.nextInt(25) - 12;
                image.setRGB(x, y, (grain(rgb >> 16, d) << 16) | (grain(rgb >> 8, d) << 8) | grain(rgb, d));
            }
        }
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }

    private static int grain(int channel, int d) {
        return Math.max(0, Math.min(255, (channel & 0xff) + d));
    }

    private synchronized Map<String, Object> nearest(double[] location) {
        int best = -1;
        double bestDistance = Double.MAX_VALUE;
        for (int i = 0; i < panoramas.size(); i++) {
            double distance = metres(location, panoramas.get(i));
            if (distance < bestDistance) {
                best = i;
                bestDistance = distance;
            }
        }
        Map<String, Object> answer = new LinkedHashMap<>();
        if (best < 0 || bestDistance > RADIUS_METRES) {
            answer.put("status", "ZERO_RESULTS");
            return answer;
        }
        double[] panorama = panoramas.get(best);
        answer.put("status", "OK");
        answer.put("pano_id", "pano-" + (best + 1));
        answer.put("location", Map.of("lat", panorama[0], "lng", panorama[1]));
        return answer;
    }

    /** Great-circle distance in metres (haversine). */
    private static double metres(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLng = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLng / 2), 2);
        return 2 * 6371000 * Math.asin(Math.sqrt(h));
    }
}
