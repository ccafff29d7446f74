/*
 *  Stand-in for a NetPVR, which can't be had here: not the device, only the one call the
 *  connector makes. A POST to /check_streams whose body holds <all_recordings/> is answered
 *  with the recordings listing read from FILE at each request; anything else gets 400.
 *  Run: java stubs/NetPVRServer.java PORT FILE
 */

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.nio.file.Paths;

public class NetPVRServer {

    public static void main(String[] args) throws IOException {
        final String file = args[1];
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/check_streams", new HttpHandler() {
            @Override
            public void handle(HttpExchange exchange) throws IOException {
                InputStream is = exchange.getRequestBody();
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[1024];
                for (int n; (n = is.read(buffer)) > 0; ) {
                    body.write(buffer, 0, n);
                }
                if ("POST".equals(exchange.getRequestMethod()) && body.toString("UTF-8").contains("<all_recordings/>")) {
                    byte[] listing = Files.readAllBytes(Paths.get(file));
                    exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
                    exchange.sendResponseHeaders(200, listing.length);
                    OutputStream os = exchange.getResponseBody();
                    os.write(listing);
                    os.close();
                } else {
                    exchange.sendResponseHeaders(400, -1);
                    exchange.close();
                }
            }
        });
        server.start();
        System.out.println("NetPVR stand-in listening on localhost:" + args[0] + ", serving " + file);
    }

}
