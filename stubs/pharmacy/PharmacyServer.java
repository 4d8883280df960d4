// Stand-in for the pharmacy's web services, which can't be had here: a small HTTP server on
// 127.0.0.1 and a free port that keeps what it is sent and answers from it. Runs and tests point
// constant.mUrl at url() and constant.BaseUrl at url() + "erpws/ws/".
package pharmacy;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PharmacyServer {

    /** Where uploaded images are saved, under the names the server answers with. */
    public final Path folder = Files.createTempDirectory("pharmacy");
    /** Customers by their Id. */
    public final Map<String, JsonObject> customers = new ConcurrentHashMap<>();
    public final List<JsonObject> orders = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    /** On the given port, or a free one for 0. */
    public PharmacyServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/MFileUpload/UploadServlet", exchange -> answer(exchange, upload(exchange)));
        server.createContext("/erpws/ws/updatecustomer", exchange -> answer(exchange, keep(exchange, false)));
        server.createContext("/erpws/ws/uploadorder", exchange -> answer(exchange, keep(exchange, true)));
        server.start();
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort() + "/";
    }

    public void stop() {
        server.stop(0);
    }

    /** Saves the multipart part "pic" and answers with its file name. */
    private JsonObject upload(HttpExchange exchange) throws IOException {
        JsonObject answer = new JsonObject();
        answer.addProperty("uploaded", false);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1);
        int at = type.indexOf("boundary=");
        if (at < 0) {
            return answer;
        }
        for (String part : body.split(Pattern.quote("--" + type.substring(at + 9)))) {
            int start = part.indexOf("\r\n\r\n");
            Matcher name = Pattern.compile("name=\"pic\"; filename=\"([^\"]+)\"").matcher(start < 0 ? "" : part.substring(0, start));
            if (name.find() && part.endsWith("\r\n")) {
                String fileName = Paths.get(name.group(1)).getFileName().toString();
                Files.write(folder.resolve(fileName), part.substring(start + 4, part.length() - 2).getBytes(StandardCharsets.ISO_8859_1));
                answer.addProperty("filename", fileName);
                answer.addProperty("uploaded", true);
            }
        }
        return answer;
    }

    /** Keeps the customer (by Id) or the order (numbered) it is sent and answers with it as output. */
    private JsonObject keep(HttpExchange exchange, boolean order) throws IOException {
        JsonObject answer = new JsonObject();
        try {
            JsonObject sent = JsonParser.parseString(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject();
            if (order) {
                synchronized (orders) {
                    sent.addProperty("Id", orders.size() + 1);
                    orders.add(sent);
                }
            } else {
                customers.put(String.valueOf(sent.get("Id")), sent);
            }
            answer.addProperty("IsError", false);
            answer.addProperty("Output", sent.toString());
        } catch (RuntimeException unreadable) {
            answer.addProperty("IsError", true);
        }
        return answer;
    }

    private static void answer(HttpExchange exchange, JsonObject answer) throws IOException {
        byte[] bytes = answer.toString().getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
