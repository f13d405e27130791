/*
 * Stand-in for the on/off server that the JAD's STATS points at, which cannot be had.
 * It answers each POST with the word it was started with ("Yes" or "No").
 * Start: java stubs/server/OnOffServer.java Yes [port]   (port 8765 by default)
 */
package server;

import java.io.OutputStream;
import java.net.InetSocketAddress;

import com.sun.net.httpserver.HttpServer;

public class OnOffServer {

    public static HttpServer start(int port, final String word) throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            byte[] body = word.getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            OutputStream out = exchange.getResponseBody();
            out.write(body);
            out.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        start(args.length > 1 ? Integer.parseInt(args[1]) : 8765, args.length > 0 ? args[0] : "Yes");
        System.out.println("on/off server answering " + (args.length > 0 ? args[0] : "Yes"));
    }
}
