/*
 * Answers search, price, buy-request and certificate requests from data held in memory: the
 * diamond rows of inventory.txt, the lab and country names of codes.txt, and the buy requests in
 * the server's buyRequests map. search and prices filter rows with the shared helpers any, in,
 * between, within and overlaps, where "", "0" and "*" select everything and the scale codes are
 * compared by their index in COLORS, CLARITIES or MAKES. Inventory rows are read by fixed column
 * positions. save, store, delete and editRecord reach only requests whose customer matches the
 * account, and new requests take ids counting up from 9101. Replies are "^"-joined records, each
 * ending in "^~", after a leading count, or fixed markers such as "no_result", "***0", "0" or "1"
 * when nothing matches or an action is refused.
 */
package standin;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * The trading site's side of the stand-in: the diamond inventory (stubs/data/inventory.txt), the members' buy
 * requests, the search over both, and the certificate pages. Values are the codes the app's arrays send.
 */
class Trade {
    static final List<String> COLORS = List.of("D", "E", "F", "G", "H", "I", "J", "K", "L", "M");
    static final List<String> CLARITIES = List.of("FL", "IF", "VVS1", "VVS2", "VS1", "VS2", "SI1", "SI2", "SI3", "I1", "I2", "I3");
    static final List<String> MAKES = List.of("ID", "EX", "VG", "G", "F", "P");
    /** The carat brackets of the price figures: a carat is priced among the diamonds of its bracket, from one bound
     *  up to 0.01 below the next (so 1.2 among 1.00-1.49). Past the last bound there is no price. */
    static final double[] BRACKETS = {0.01, 0.30, 0.50, 0.70, 0.90, 1.00, 1.50, 2.00, 3.00, 4.00, 5.00, 10.00};

    final List<String[]> inventory = StandInServer.read("inventory.txt");
    final Map<String, String> labs = new LinkedHashMap<>(), countries = new LinkedHashMap<>();
    int lastId = 9100;
    final StandInServer server;

    Trade(StandInServer server) throws IOException {
        this.server = server;
        for (String[] code : StandInServer.read("codes.txt")) (code[0].equals("lab") ? labs : countries).put(code[1], code[2]);
    }

    /** R3: the "^"-joined search string, by position; type 1 searches the inventory, type 5 the buy requests. */
    String search(String search) {
        String[] f = search.split("\\^", -1);
        StringBuilder reply = new StringBuilder();
        int count = 0;
        if (f[0].equals("5")) {
            for (Map<String, String> r : server.buyRequests.values()) {
                if (!matches(f, r)) continue;
                reply.append(String.join("^", buyRequestRecord(r))).append("^~");
                count++;
            }
        } else {
            for (String[] d : inventory) {
                if (!matches(f, d)) continue;
                reply.append(String.join("^", Arrays.copyOf(d, 34))).append("^~");
                count++;
            }
        }
        return count == 0 ? "no_result" : count + "~" + reply;
    }

    boolean matches(String[] f, String[] d) {
        String report = f[55].startsWith("*") ? f[55] : f[56];
        if (report.length() > 1) return d[15].equals(report.substring(1)); // the certificate number alone
        boolean fancy = f[7].equals("2");
        if (!d[40].equals(fancy ? "2" : "1")) return false;
        if (fancy && !(in(f[10], d[4]) && in(f[8], d[41]) && in(f[9], d[42]))) return false;
        if (!fancy && !within(COLORS, f[11], f[12], d[4])) return false;
        String[] five = (f[33] + "****").split("\\*", -1);
        return in(f[1], d[1]) && between(f[5], f[6], d[3]) && within(CLARITIES, f[14], f[15], d[5])
                && within(MAKES, f[16], f[17], d[9]) && in(f[21], d[13]) && between(f[23], f[24], d[10])
                && in(f[27], d[14]) && in(f[32], d[21]) && in(five[0], d[22]) && in(five[1], d[36])
                && in(five[2], d[37]) && in(five[3], d[38]) && in(five[4], d[39]) && in(f[34], d[27])
                && in(f[35], d[34]) && in(f[52].replace("0_0_0", ""), d[35]);
    }

    boolean matches(String[] f, Map<String, String> r) {
        List<String> requestLabs = Arrays.asList(labNames(r.get("Certificate")).split(","));
        return in(f[1], r.get("Cut")) && overlaps(f[5], f[6], r.get("txt_Carat_From"), r.get("txt_Carat_To"))
                && overlaps(COLORS, f[11], f[12], r.get("Color_From"), r.get("Color_To"))
                && overlaps(CLARITIES, f[14], f[15], r.get("Clarity_From"), r.get("Clarity_To"))
                && overlaps(MAKES, f[16], f[17], r.get("Make_From"), r.get("Make_To"))
                && (any(f[21]) || requestLabs.stream().anyMatch(lab -> in(f[21], lab)))
                && overlaps(f[23], f[24], r.get("Asking_Price_From"), r.get("Asking_Price_To"))
                && in(f[27], countries.getOrDefault(r.get("Country"), ""));
    }

    /** R4: price figures per carat of the white diamonds of the cut, carat bracket, colour and clarity (make and lab
     *  "" match all): price the median, min and max the averages of the bottom and top tenth (at least one diamond),
     *  avg the mean. The link is the go-trade search of the same diamonds: 1^shape^from-to^colour^clarity^make^lab,
     *  "0" for any make or lab. None match: a reply without pr. */
    String prices(Map<String, String> q) {
        String none = "<?xml version=\"1.0\" encoding=\"UTF-8\"?><none/>";
        double carat = number(q.getOrDefault("carat", ""), -1);
        if (carat < BRACKETS[0] || carat >= BRACKETS[BRACKETS.length - 1]) return none;
        int b = 0;
        while (carat >= BRACKETS[b + 1]) b++;
        String from = String.format(Locale.ROOT, "%.2f", BRACKETS[b]), to = String.format(Locale.ROOT, "%.2f", BRACKETS[b + 1] - 0.01);
        String cut = q.getOrDefault("cut", ""), color = q.getOrDefault("color", ""), clarity = q.getOrDefault("clarity", "");
        String make = q.getOrDefault("make", ""), lab = q.getOrDefault("cert", "");
        List<Integer> prices = new ArrayList<>();
        for (String[] d : inventory) {
            if (d[40].equals("1") && in(cut, d[1]) && between(from, to, d[3]) && within(COLORS, color, color, d[4])
                    && within(CLARITIES, clarity, clarity, d[5]) && within(MAKES, make, make, d[9]) && in(lab, d[13])) {
                prices.add((int) number(d[10], 0));
            }
        }
        if (prices.isEmpty()) return none;
        int n = prices.size(), tenth = Math.max(1, n / 10);
        prices.sort(null);
        String link = String.join("^", "1", cut, from + "-" + to, color, clarity, make.isEmpty() ? "0" : make, lab.isEmpty() ? "0" : lab);
        return "<?xml version=\"1.0\" encoding=\"UTF-8\"?><pr><price>" + (prices.get((n - 1) / 2) + prices.get(n / 2)) / 2
                + "</price><min>" + mean(prices.subList(0, tenth)) + "</min><max>" + mean(prices.subList(n - tenth, n))
                + "</max><avg>" + mean(prices) + "</avg><count>" + n + "</count><link>" + link + "</link></pr>";
    }

    static long mean(List<Integer> prices) {
        return Math.round(prices.stream().mapToInt(Integer::intValue).average().orElse(0));
    }

    /** A buy request as the type-5 record the app reads (31 fields). */
    String[] buyRequestRecord(Map<String, String> r) {
        StandInServer.Account a = server.customer(r.get("customer"));
        return new String[]{r.get("id"), r.get("valid"), r.get("Item_Type"), r.get("Buyer_Type"), r.get("Cut"),
                r.get("txt_Carat_From"), r.get("txt_Carat_To"), r.get("Color_From"), r.get("Color_To"),
                r.get("Clarity_From"), r.get("Clarity_To"), labNames(r.get("Certificate")), r.get("Make_From"),
                r.get("Make_To"), r.get("Asking_Price_From"), r.get("Asking_Price_To"), a.company(), countries.get(r.get("Country")),
                measurements(r, "From") + " / " + measurements(r, "To"), r.get("Sieve_Size_From"), r.get("Sieve_Size_To"),
                r.get("Fluorescence_Intensity_From"), r.get("Fluorescence_Intensity_To"), r.get("Fluorescence_Color"),
                r.get("Enhancement"), r.get("Remarks"), a.name(), "", "", "", a.email()};
    }

    static String measurements(Map<String, String> r, String end) {
        return r.get("measurements_" + end + "_1") + "x" + r.get("measurements_" + end + "_2") + "x" + r.get("measurements_" + end + "_3");
    }

    String labNames(String codes) {
        List<String> names = new ArrayList<>();
        for (String code : codes.split(",")) names.add(labs.getOrDefault(code, code));
        return String.join(",", names);
    }

    /** R7: the customer's buy requests, a record each: id^cut^carat^colour^clarity^lab^make^country^price^valid until^ */
    String myBuyRequests(StandInServer.Account account) {
        StringBuilder reply = new StringBuilder();
        int count = 0;
        for (Map<String, String> r : server.buyRequests.values()) {
            if (!r.get("customer").equals(account.customerId())) continue;
            count++;
            reply.append(String.join("^", r.get("id"), r.get("Cut"), r.get("txt_Carat_From") + "-" + r.get("txt_Carat_To"),
                    colour(r), r.get("Clarity_From") + "-" + r.get("Clarity_To"),
                    labNames(r.get("Certificate")), r.get("Make_From") + "-" + r.get("Make_To"), countries.get(r.get("Country")),
                    r.get("Asking_Price_From") + "-" + r.get("Asking_Price_To"), r.get("valid"))).append("^~");
        }
        return count == 0 ? "***0" : count + "~" + reply;
    }

    /** A request's colour as its list shows it: the fancy or the treated colour by its type, else the plain range. */
    static String colour(Map<String, String> r) {
        String type = r.getOrDefault("Color_Type", "");
        return type.equals("2") ? r.get("Natural_Fancy_Color") : type.equals("3") ? r.get("Treated_Color") : r.get("Color_From") + "-" + r.get("Color_To");
    }

    /** R6 and R10: checks the mandatory fields, then stores the request under a new id, or under Edit_ID in place of
     * the customer's own request; "1", or the reasons as <li> items. */
    String save(StandInServer.Account account, Map<String, String> form) {
        String reasons = "";
        if (any(form.getOrDefault("Cut", ""))) reasons += "<li>Shape is missing</li>";
        if (number(form.getOrDefault("txt_Carat_From", ""), -1) < 0 || number(form.getOrDefault("txt_Carat_To", ""), -1) < 0)
            reasons += "<li>Carat from and to are missing</li>";
        if ((any(form.getOrDefault("Color_From", "")) || any(form.getOrDefault("Color_To", "")))
                && !form.getOrDefault("Color_Type", "").matches("[23]")) reasons += "<li>Color from and to are missing</li>";
        if (!countries.containsKey(form.getOrDefault("Country", ""))) reasons += "<li>Country is missing</li>";
        String id = form.getOrDefault("Edit_ID", "");
        if (!id.isEmpty() && own(account, id) == null) reasons += "<li>No such request</li>";
        if (!reasons.isEmpty()) return reasons;
        store(account.customerId(), id.isEmpty() ? String.valueOf(++lastId) : id, form);
        return "1";
    }

    /** Keeps the form as the customer's request with this id, with its valid-until date as "yyyy-MM-dd". */
    void store(String customer, String id, Map<String, String> form) {
        Map<String, String> r = new LinkedHashMap<>(form);
        r.put("id", id);
        r.put("customer", customer);
        r.put("valid", r.get("Valid_Until_Y") + "-" + r.get("Valid_Until_M") + "-" + r.get("Valid_Until_D"));
        server.buyRequests.put(id, r);
    }

    /** The customer's own request with this id, or null. */
    Map<String, String> own(StandInServer.Account account, String id) {
        Map<String, String> r = server.buyRequests.get(id);
        return r != null && r.get("customer").equals(account.customerId()) ? r : null;
    }

    /** R8: removes the customer's own request. */
    String delete(StandInServer.Account account, String id) {
        if (own(account, id) == null) return "0";
        server.buyRequests.remove(id);
        return "1";
    }

    /** R9: one of the customer's requests in the "^" layout the edit form reads: a country with states is followed by
     * "\rState" and the state, which shifts every later field by one. */
    String editRecord(StandInServer.Account account, String id) {
        Map<String, String> r = own(account, id);
        if (r == null) return "";
        String state = r.getOrDefault("State", "0");
        boolean hasState = !any(state);
        List<String> f = new ArrayList<>(Arrays.asList("", id, r.get("Item_Type"), "", r.get("valid"), r.get("Cut"), "", "",
                r.get("txt_Carat_From"), r.get("txt_Carat_To"), r.get("Color_From"), r.get("Color_To"), r.get("Clarity_From"),
                r.get("Clarity_To"), r.get("Asking_Price_From"), r.get("Asking_Price_To"), r.get("Certificate"),
                account.company(), r.get("Country") + (hasState ? "\rState" : "")));
        if (hasState) f.add(state);
        for (String k : new String[]{"Remarks", "", "", "measurements_From_1", "measurements_To_1", "measurements_From_2",
                "measurements_To_2", "measurements_From_3", "measurements_To_3", "Sieve_Size_From", "Sieve_Size_To",
                "Natural_Fancy_Color", "Treated_Color", "Natural_Fancy_Color_Intensity_From", "Natural_Fancy_Color_Intensity_To",
                "Natural_Fancy_Color_Overtone", "", "", "", "Enhancement", "Make_From", "Make_To", "Fluorescence_Color",
                "Fluorescence_Intensity_From", "Fluorescence_Intensity_To", "Buyer_Type"}) f.add(r.getOrDefault(k, ""));
        return String.join("^", f) + "^";
    }

    /** J25: the certificate page of the diamond with this certificate number; it embeds the report's PDF. */
    String certificatePage(String number) {
        for (String[] d : inventory) {
            if (d[15].equals(number)) {
                return "<html><body><h1>" + d[8] + " report " + number + "</h1><embed src=\"/Reports/" + number
                        + ".pdf\" type=\"application/pdf\"></body></html>";
            }
        }
        return null;
    }

    /** "", "0" and "*" select everything. */
    static boolean any(String choice) {
        return choice.isEmpty() || choice.equals("0") || choice.equals("*");
    }

    /** A ","-joined choice holds the value ("0" entries mean any). */
    static boolean in(String choice, String value) {
        if (any(choice)) return true;
        for (String c : choice.split(",")) if (c.equals("0") || c.equals(value)) return true;
        return false;
    }

    static double number(String s, double otherwise) {
        try {
            return Double.parseDouble(s.trim());
        } catch (RuntimeException e) {
            return otherwise;
        }
    }

    /** A "to" of "0" leaves the range open (go trade sends the price range 0 to 0). */
    static boolean between(String from, String to, String value) {
        double v = number(value, 0);
        return v >= number(from, Double.NEGATIVE_INFINITY) && v <= number(to.equals("0") ? "" : to, Double.POSITIVE_INFINITY);
    }

    static boolean overlaps(String from, String to, String lo, String hi) {
        return number(lo, Double.NEGATIVE_INFINITY) <= number(to, Double.POSITIVE_INFINITY)
                && number(hi, Double.POSITIVE_INFINITY) >= number(from, Double.NEGATIVE_INFINITY);
    }

    /** The value lies in the range from..to of the ordered scale (either order; an unknown end is open). */
    static boolean within(List<String> scale, String from, String to, String value) {
        return overlaps(scale, from, to, value, value);
    }

    static boolean overlaps(List<String> scale, String from, String to, String lo, String hi) {
        if (any(from) && any(to)) return true;
        int a = scale.indexOf(from), b = scale.indexOf(to), x = scale.indexOf(lo), y = scale.indexOf(hi);
        if (a < 0) a = b;
        if (b < 0) b = a;
        if (x < 0) x = y;
        if (y < 0) y = x;
        return x >= 0 && Math.min(x, y) <= Math.max(a, b) && Math.max(x, y) >= Math.min(a, b);
    }
}
