package standin;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Stand-in for the servers the app talks to (the trading site, its news feeds and its price report), which
 * cannot be reached here. One small HTTP server on 127.0.0.1 that does the real work on its own data files
 * (stubs/data): it checks the members' accounts and gives each login a new session id, searches its diamond
 * inventory and the buy requests it holds, computes price figures from the inventory, serves the certificate pages
 * (Trade), the news feeds built from news.txt and the price report's prices per carat (pricelist.txt). The app
 * reaches it through its one setting, the system property "app.server" (see ServerAddress).
 * Run alone (from the project's root): javac -d target/stubs stubs/java/standin/*.java && java -cp target/stubs standin.StandInServer [port]
 */
public class StandInServer {

    /** An account of accounts.txt. */
    record Account(String login, String password, String customerId, String userId, String name, String company,
                   String email) {
    }

    final HttpServer http;
    final Trade trade;
    final Map<String, Account> accounts = new LinkedHashMap<>();
    final Map<String, Account> sessions = new HashMap<>();
    /** Buy requests by id, each the form fields it was published with plus "id", "customer" and "valid". */
    final Map<String, Map<String, String>> buyRequests = new LinkedHashMap<>();
    /** The news items of news.txt: category^title^link^description. */
    final List<String[]> news;
    /** Logins of the accounts a password reminder was sent for, in order. */
    public final List<String> reminders = new ArrayList<>();
    /** The buy requests the stand-in holds, by id. */
    public Map<String, Map<String, String>> buyRequests() {
        return buyRequests;
    }

    /** The price report's list: a header record, then cut^carat from^carat to^colour^a price per clarity. */
    final List<String[]> priceList;
    /** How many requests have come in. */
    public int requests;

    public StandInServer(int port) throws IOException {
        for (String[] f : read("accounts.txt")) accounts.put(f[0], new Account(f[0], f[1], f[2], f[3], f[4], f[5], f[6]));
        trade = new Trade(this);
        for (String[] f : read("buyrequests.txt")) {
            Map<String, String> form = new LinkedHashMap<>();
            parse(f[2], form);
            trade.store(f[0], f[1], form);
        }
        news = read("news.txt");
        priceList = read("pricelist.txt");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.start();
    }

    /** The address the app's setting points at, e.g. http://127.0.0.1:8090 */
    public String address() {
        return "http://127.0.0.1:" + http.getAddress().getPort();
    }

    public void stop() {
        http.stop(0);
    }

    Account customer(String customerId) {
        for (Account a : accounts.values()) if (a.customerId().equals(customerId)) return a;
        return null;
    }

    /** The account of a session id given at login, or null. */
    Account session(Map<String, String> form) {
        return sessions.get(form.getOrDefault("SID", ""));
    }

    synchronized String answer(String path, Map<String, String> form) {
        if (path.equals("/search/mobilelogin.aspx")) return login(form);
        if (path.startsWith("/certificates/")) return trade.certificatePage(path.replaceAll("^/certificates/|\\.html$", ""));
        if (path.matches("/[a-z]+online-\\w+")) return feed(path.substring(path.indexOf("online-") + 7));
        if (path.equals("/diamondprices/calculator.asp")) return pricePerCarat(form);
        if (path.equals("/sign_in-mobapiforgotpassword")) return forgotPassword(form.getOrDefault("Email", "").trim());
        Account account = session(form);
        if (account == null) return "session expired";
        if (path.equals("/search/searchdiamondsresults.aspx")) {
            return "mobile_get_request".equals(form.get("mode")) ? trade.editRecord(account, form.getOrDefault("id", ""))
                    : trade.search(form.getOrDefault("search", ""));
        }
        if (path.equals("/dpservice.asp")) return trade.prices(form);
        if (path.equals("/search/services_aspx.aspx") && "mobile_list_bo".equals(form.get("mode"))) return trade.myBuyRequests(account);
        if (path.equals("/update_request_add.asp")) return trade.save(account, form);
        if (path.equals("/update_request_select.asp")) {
            return form.containsKey("I_Del") ? trade.delete(account, form.get("I_Del")) : trade.save(account, form);
        }
        return null;
    }

    String login(Map<String, String> form) {
        String user = "", password = "";
        for (Map.Entry<String, String> e : form.entrySet()) {
            if (e.getKey().startsWith("Lgn_")) user = e.getValue().trim();
            if (e.getKey().startsWith("Psw_")) password = e.getValue();
        }
        Account a = accounts.get(user);
        if (a == null || !a.password().equals(password)) return "ERROR^Wrong user name or password^";
        String session = UUID.randomUUID().toString();
        sessions.put(session, a);
        return String.join("^", "OK", session, a.customerId(), a.userId(), a.name(), a.company()) + "^";
    }

    /** Records a password reminder for the account with this e-mail. */
    String forgotPassword(String email) {
        for (Account a : accounts.values()) {
            if (a.email().equalsIgnoreCase(email)) {
                reminders.add(a.login());
                return "A password reminder was sent to " + a.email();
            }
        }
        return "No account has the e-mail " + email;
    }

    /** The price report's price per carat of a cut, carat, colour and clarity, or the reason it has none. */
    String pricePerCarat(Map<String, String> form) {
        String cut = form.getOrDefault("cut", ""), carat = form.getOrDefault("carat", "");
        String color = form.getOrDefault("color", ""), clarity = form.getOrDefault("clarity", "");
        int column = List.of(priceList.get(0)).indexOf(clarity);
        for (String[] row : priceList.subList(1, priceList.size())) {
            if (row[0].equalsIgnoreCase(cut) && Trade.between(row[1], row[2], carat) && row[3].equals(color) && column > 3) {
                return row[column];
            }
        }
        return "No price for " + cut + " " + carat + " ct " + color + " " + clarity;
    }

    /** RSS 2.0 of a news category (a feed path's part after "online-"): its items of news.txt in file order. */
    String feed(String category) {
        StringBuilder items = new StringBuilder();
        for (String[] f : news) {
            if (!f[0].equalsIgnoreCase(category)) continue;
            Object[] x = java.util.Arrays.stream(f).map(v -> v.replace("&", "&amp;").replace("<", "&lt;")).toArray();
            items.append(String.format("<item><title>%2$s</title><link>%3$s</link><description>%4$s</description></item>\n", x));
        }
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n<rss version=\"2.0\"><channel><title>" + category
                + "</title><link>http://news.example/</link><description>News</description>\n" + items + "</channel></rss>";
    }

    void handle(HttpExchange ex) throws IOException {
        requests++;
        Map<String, String> form = new LinkedHashMap<>();
        parse(ex.getRequestURI().getRawQuery(), form);
        parse(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.ISO_8859_1), form);
        String body = answer(ex.getRequestURI().getPath().toLowerCase(), form);
        int status = body == null ? 404 : 200;
        byte[] bytes = (body == null ? "not found" : body).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().add("Content-Type", "text/plain; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    static void parse(String query, Map<String, String> into) {
        if (query == null || query.isEmpty()) return;
        for (String pair : query.split("&")) {
            int eq = pair.indexOf('=');
            if (eq < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    /** The "^"-separated records of a data file (next to this class on the class path, else in stubs/data). */
    static List<String[]> read(String name) throws IOException {
        InputStream in = StandInServer.class.getResourceAsStream("/" + name);
        if (in == null) in = new java.io.FileInputStream("stubs/data/" + name);
        List<String[]> records = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                if (!line.isBlank() && !line.startsWith("#")) records.add(line.split("\\^", -1));
            }
        }
        return records;
    }

    public static void main(String[] args) throws IOException {
        StandInServer s = new StandInServer(args.length > 0 ? Integer.parseInt(args[0]) : 8090);
        System.out.println("stand-in server at " + s.address());
    }
}
