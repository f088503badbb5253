package cn.sinajs.hq;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.Charset;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the quote web service at hq.sinajs.cn: a JDK HTTP server on port 80 of the address
 * stubs/hosts gives that name (surefire sets -Djdk.net.hosts.file). GET /list=CODE answers as the
 * service does, var hq_str_CODE="name,price,...";, in GB2312, with the quotes the run sets; an
 * unknown code gets 404.
 */
public final class QuoteServer implements AutoCloseable {
    private final Map<String, String> quotes = new ConcurrentHashMap<>();
    private final HttpServer server;

    public QuoteServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getByName("hq.sinajs.cn"), 80), 0);
        server.createContext("/", this::answer);
        server.start();
    }

    /** From now on CODE is quoted as name at price. */
    public void setQuote(String code, String name, String price) {
        quotes.put(code, name + "," + price + ",0.00,0.00");
    }

    private void answer(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        // Everything after /list= is looked up as one code, so a comma-separated list, which the
        // public service answers one code per line, gets 404 here.
        String code = path.startsWith("/list=") ? path.substring("/list=".length()) : "";
        String quote = quotes.get(code);
        byte[] body = quote == null ? new byte[0]
                : ("var hq_str_" + code + "=\"" + quote + "\";\n").getBytes(Charset.forName("GB2312"));
        exchange.sendResponseHeaders(quote == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
