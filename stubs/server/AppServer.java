/*
 * Stand-in for the app's server, which can't be had here: a small HTTP server on loopback, on the
 * JDK's com.sun.net.httpserver, that keeps accounts and bets in memory and answers the app's
 * login, home and bet posts (form fields in, a JSON object out) as the app reads them.
 */
package server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class AppServer {

    private static class Account {
        String password;
        int wallet;
        boolean active;
        String session;
    }

    /**
     * One accepted bet request, as the app posted it; timing is null when it was not sent.
     */
    public static class Bet {
        public final String game, number, amount, types, total, bazar, timing;

        Bet(Map<String, String> p) {
            game = p.get("game");
            number = p.get("number");
            amount = p.get("amount");
            types = p.get("types");
            total = p.get("total");
            bazar = p.get("bazar");
            timing = p.get("timing");
        }
    }

    private final HttpServer http;
    private final Map<String, Account> accounts = new HashMap<>();
    public final List<Bet> bets = Collections.synchronizedList(new ArrayList<>());

    /**
     * Listens on loopback at port (0 = a free port).
     */
    public AppServer(int port) throws IOException {
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /**
     * Adds the account, or replaces the one with this mobile (its session is then gone).
     */
    public synchronized AppServer account(String mobile, String password, int wallet, boolean active) {
        Account account = new Account();
        account.password = password;
        account.wallet = wallet;
        account.active = active;
        accounts.put(mobile, account);
        return this;
    }

    public synchronized int wallet(String mobile) {
        return accounts.get(mobile).wallet;
    }

    /**
     * The base URL the app's paths are appended to.
     */
    public String url() {
        return "http://" + http.getAddress().getHostString() + ":" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    private synchronized void handle(HttpExchange exchange) throws IOException {
        Map<String, String> p = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String pair : body.split("&")) {
            String[] kv = pair.split("=", 2);
            if (kv.length == 2) {
                p.put(URLDecoder.decode(kv[0], StandardCharsets.UTF_8), URLDecoder.decode(kv[1], StandardCharsets.UTF_8));
            }
        }
        String path = exchange.getRequestURI().getPath();
        Account account = accounts.get(p.get("mobile"));
        String answer;
        if (path.endsWith("/login")) {
            answer = login(account, p);
        } else if (path.endsWith("/home")) {
            answer = account == null ? json("active", "0", "session", "0", "wallet", "0")
                    : json("active", account.active ? "1" : "0",
                    "session", account.session != null && account.session.equals(p.get("session")) ? account.session : "0",
                    "wallet", "" + account.wallet);
        } else if (path.endsWith("/bet")) {
            answer = bet(account, p);
        } else {
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
            return;
        }
        byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private String login(Account account, Map<String, String> p) {
        if (account == null || !account.password.equals(p.get("password"))) {
            return json("success", "0", "msg", "Wrong mobile number or password");
        }
        if (!account.active) {
            return json("success", "0", "msg", "Your account is disabled");
        }
        account.session = UUID.randomUUID().toString();
        return json("success", "1", "session", account.session, "wallet", "" + account.wallet);
    }

    private String bet(Account account, Map<String, String> p) {
        if (account == null) {
            return json("active", "0", "session", "0", "success", "0", "msg", "Unknown account");
        }
        String active = account.active ? "1" : "0";
        String session = account.session == null ? "0" : account.session;
        String msg = null;
        int total = 0, sum = 0;
        try {
            total = Integer.parseInt(p.get("total"));
            for (String amount : p.get("amount").split(",")) {
                sum += Integer.parseInt(amount);
            }
        } catch (RuntimeException e) {
            msg = "Invalid amount";
        }
        if (!account.active) {
            msg = "Your account is disabled";
        } else if (!session.equals(p.get("session"))) {
            msg = "Session expired";
        } else if (msg == null && total != sum) {
            msg = "Total does not match the amounts";
        } else if (msg == null && account.wallet < total) {
            msg = "Insufficient wallet balance";
        }
        if (msg != null) {
            return json("active", active, "session", session, "success", "0", "msg", msg);
        }
        account.wallet -= total;
        bets.add(new Bet(p));
        return json("active", active, "session", session, "success", "1", "msg", "Bid placed");
    }

    /**
     * A JSON object of string values from alternating keys and values.
     */
    private static String json(String... kv) {
        StringBuilder s = new StringBuilder("{");
        for (int i = 0; i < kv.length; i += 2) {
            s.append(i == 0 ? "" : ",").append(quote(kv[i])).append(':').append(quote(kv[i + 1]));
        }
        return s.append('}').toString();
    }

    private static String quote(String value) {
        return '"' + value.replace("\\", "\\\\").replace("\"", "\\\"") + '"';
    }
}
