/*
 * Stand-in for the picture web services that Test saves pictures from, which these machines can't reach:
 * the random picture services of ecyPic (/api/index.php) and picpic (/acg), and the lolicon setu v2
 * service (/setu/v2, its pictures under /img/<pid>.png). Every picture is a PNG drawn for the call.
 * Run alone: java stubs/ImageApiStub.java 8080
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;
import javax.imageio.ImageIO;

public class ImageApiStub {
    static final String[][] GALLERY = {
        {"101", "女仆", "白发", "original"},
        {"102", "女仆", "猫耳"},
        {"103", "猫耳", "风景"},
        {"104", "original", "风景"},
        {"105", "白发", "女仆", "猫耳"},
    };
    static final Random RANDOM = new Random();

    public static void main(String[] args) throws IOException {
        System.out.println("ImageApiStub: http://127.0.0.1:" + start(Integer.parseInt(args[0])).getAddress().getPort());
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        HttpHandler randomPicture = exchange -> send(exchange, "image/png", png(RANDOM.nextInt()));
        server.createContext("/api/index.php", randomPicture);
        server.createContext("/acg", randomPicture);
        server.createContext("/img/", exchange -> send(exchange, "image/png",
                png(Integer.parseInt(exchange.getRequestURI().getPath().replaceAll("\\D", "")))));
        server.createContext("/setu/v2", ImageApiStub::setu);
        server.start();
        return server;
    }

    static void setu(HttpExchange exchange) throws IOException {
        List<String> asked = new ArrayList<>();
        String query = exchange.getRequestURI().getRawQuery();
        // Only tag parameters are read here, and each tag is matched whole, whereas the public
        // service also accepts | between alternatives inside one tag.
        for (String parameter : (query == null ? "" : query).split("&")) {
            if (parameter.startsWith("tag=")) {
                asked.add(URLDecoder.decode(parameter.substring(4), "UTF-8"));
            }
        }
        List<String[]> found = new ArrayList<>();
        for (String[] entry : GALLERY) {
            if (Arrays.asList(entry).subList(1, entry.length).containsAll(asked)) {
                found.add(entry);
            }
        }
        String data = "";
        if (!found.isEmpty()) {
            String[] entry = found.get(RANDOM.nextInt(found.size()));
            // Picture URLs point back at this server's Host header, ignoring the proxy parameter
            // that the public service uses as the picture host.
            String url = "http://" + exchange.getRequestHeaders().getFirst("Host") + "/img/" + entry[0] + ".png";
            data = "{\"pid\":" + entry[0] + ",\"title\":\"Test" + entry[0] + "\",\"tags\":[\""
                    + String.join("\",\"", Arrays.asList(entry).subList(1, entry.length))
                    + "\"],\"ext\":\"png\",\"urls\":{\"original\":\"" + url + "\",\"regular\":\"" + url + "\"}}";
        }
        send(exchange, "application/json; charset=UTF-8", ("{\"error\":\"\",\"data\":[" + data + "]}").getBytes("UTF-8"));
    }

    static byte[] png(int seed) throws IOException {
        BufferedImage image = new BufferedImage(64, 64, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 64; y++) {
                image.setRGB(x, y, seed * (x + 1) ^ (seed >>> 8) * (y + 1));
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    static void send(HttpExchange exchange, String type, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, body.length);
        exchange.getResponseBody().write(body);
        exchange.close();
    }
}
