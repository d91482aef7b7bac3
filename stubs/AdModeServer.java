/*
 * Stand-in for the WWWD server, which tells the app whether to switch to its own ads.
 * Started as:  java stubs/AdModeServer.java PORT [SMID...]
 * On localhost:PORT it answers a POST with "Yes" when the posted SMID is one it was
 * started with, else "No".
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.Arrays;
import java.util.List;

public class AdModeServer {

    public static void main(String[] args) throws IOException {
        final List smIds = Arrays.asList(args).subList(1, args.length);
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", Integer.parseInt(args[0])), 0);
        server.createContext("/", new HttpHandler() {
            public void handle(HttpExchange exchange) throws IOException {
                String form = read(exchange.getRequestBody());
                String answer = "No";
                String[] fields = form.split("&");
                for (int i = 0; i < fields.length; i++) {
                    if (fields[i].startsWith("SMID=") && smIds.contains(fields[i].substring(5))) {
                        answer = "Yes";
                    }
                }
                byte[] reply = answer.getBytes("UTF-8");
                exchange.sendResponseHeaders(200, reply.length);
                OutputStream os = exchange.getResponseBody();
                os.write(reply);
                os.close();
            }
        });
        server.start();
        System.out.println("WWWD stand-in on localhost:" + args[0] + ", Yes for SMID " + smIds);
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        int b;
        while ((b = in.read()) != -1) {
            bytes.write(b);
        }
        return bytes.toString("UTF-8");
    }
}
