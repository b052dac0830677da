package standin.backend;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the service sites' picture host (https://media.stand-in.example/), which the posts of
 * the service-site stand-in (stubs/sites: the tweets' extended_entities.media[].media_url_https,
 * Instagram's display_resources[].src) name and the archive's download (app.dispatch.TaskRunner)
 * fetches: GET /{site}/{name} answers the picture the host holds at that path as a PNG drawn from it
 * (its size and colour, a lighter band across it), and 404 for a path it doesn't hold.
 */
public final class MediaEndpoints {

    static final String MEDIA_HOST = "media.stand-in.example";

    /** The pictures it holds, by path: width, height and colour (RGB). */
    public final Map<String, int[]> pictures = new ConcurrentHashMap<>(Map.of(
            "/twitter/mountains.png", new int[] {160, 120, 0x5b7fa6},
            "/instagram/lake-sunrise.png", new int[] {120, 120, 0xe39a4f},
            "/instagram/street-food.png", new int[] {120, 120, 0xb5523b}
    ));

    static void register(BackendStandIn standIn) {
        MediaEndpoints media = standIn.keep(new MediaEndpoints());
        standIn.route(MEDIA_HOST, "GET", "/{site}/{name}", request -> {
            int[] picture = media.pictures.get(request.path);
            if (picture == null) {
                return BackendStandIn.Response.json(404, Map.of("error", "no picture " + request.path));
            }
            return BackendStandIn.Response.bytes(200, "image/png", draw(picture[0], picture[1], picture[2]));
        });
    }

    /** A plain picture of that size and colour, with a lighter band across its middle. */
    private static byte[] draw(int width, int height, int rgb) throws java.io.IOException {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(width, height, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(rgb));
        g.fillRect(0, 0, width, height);
        g.setColor(new java.awt.Color(rgb).brighter());
        g.fillRect(0, height / 3, width, height / 3);
        g.dispose();
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        javax.imageio.ImageIO.write(image, "png", png);
        return png.toByteArray();
    }
}
