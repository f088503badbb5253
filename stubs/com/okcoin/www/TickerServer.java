package com.okcoin.www;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the ticker service at www.okcoin.com: a JDK HTTPS server on port 443 of the address
 * stubs/hosts gives that name, with the certificate in stubs/okcoin.p12 (surefire's argLine makes
 * that file the trust store). GET /api/ticker.do answers the BTC ticker, ?symbol=ltc_cny the LTC
 * one, as {"date":"…","ticker":{"buy":…,"last":…,"low":…,…}} with the last price the run sets; a
 * symbol with no price gets 404.
 */
public final class TickerServer implements AutoCloseable {
    private final Map<String, String> prices = new ConcurrentHashMap<>();
    private final HttpsServer server;

    public TickerServer() throws IOException, GeneralSecurityException {
        KeyStore keys = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
        }
        KeyManagerFactory factory = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        factory.init(keys, System.getProperty("javax.net.ssl.trustStorePassword").toCharArray());
        SSLContext tls = SSLContext.getInstance("TLS", "SunJSSE");
        tls.init(factory.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress(InetAddress.getByName("www.okcoin.com"), 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(tls));
        server.createContext("/api/ticker.do", this::answer);
        server.start();
    }

    /** From now on the symbol (btc_cny or ltc_cny) last traded at price. */
    public void setLast(String symbol, String price) {
        prices.put(symbol, price);
    }

    private void answer(HttpExchange exchange) throws IOException {
        String query = exchange.getRequestURI().getQuery();
        String price = prices.get(query != null && query.startsWith("symbol=") ? query.substring(7) : "btc_cny");
        byte[] body = price == null ? new byte[0]
                : ("{\"date\":\"" + System.currentTimeMillis() / 1000 + "\",\"ticker\":{\"buy\":\"" + price + "\",\"high\":\""
                        + price + "\",\"last\":\"" + price + "\",\"low\":\"" + price + "\",\"sell\":\"" + price
                        + "\",\"vol\":\"0\"}}").getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(price == null ? 404 : 200, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    @Override
    public void close() {
        server.stop(0);
    }
}
