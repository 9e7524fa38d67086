// Stand-in for the recharge portal that Common.COMMON_URL names (a test-scope stub, not the real
// service), on the JDK's HttpServer at 127.0.0.1. It answers the app's ".asmx" calls from the
// state in Ledger: form POSTs identified by the Regid and RechargeID headers, answered with JSON
// arrays, and the AES-encrypted GETs of getOffer/IWebServicesModel, answered from
// /portal/offers.json. Seed members are in /portal/seed.json.
package portal;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class PortalServer {
    /** Must equal the key string in Cryptography_Android. */
    private static final String KEY = "REPLACE_WITH_AES_KEY";
    private static final String ROOT = "/WebServiceses/";
    /** The row date form Common.getTime parses. */
    private static final DateTimeFormatter ROW_TIME = DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm:ss a", Locale.ENGLISH);
    /** The date form the report screens send. */
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("ddMMyyyy");
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private static String url;
    private static Ledger ledger;
    private static JsonObject catalog;

    private PortalServer() {
    }

    /** Starts the portal once per JVM on a free port; returns its base URL, ending in '/'. */
    public static synchronized String start() {
        if (url == null) {
            url = listen(0);
        }
        return url;
    }

    public static void main(String[] args) {
        System.out.println("Portal stand-in at " + listen(args.length > 0 ? Integer.parseInt(args[0]) : 0));
    }

    /** Back to the seed data: seed members and tickets, nothing recorded. */
    public static synchronized void reset() {
        ledger = Ledger.load();
    }

    public static synchronized double balance(String memberId) {
        return ledger.member(memberId).balance;
    }

    private static synchronized String listen(int port) {
        try (InputStream in = PortalServer.class.getResourceAsStream("/portal/offers.json")) {
            catalog = GSON.fromJson(new String(in.readAllBytes(), StandardCharsets.UTF_8), JsonObject.class);
            reset();
            HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
            server.createContext(ROOT, PortalServer::exchange);
            server.start();
            return "http://127.0.0.1:" + server.getAddress().getPort() + ROOT;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void exchange(HttpExchange ex) throws IOException {
        String method = ex.getRequestURI().getPath().substring(ROOT.length());
        boolean get = "GET".equals(ex.getRequestMethod());
        Map<String, String> in = form(get ? ex.getRequestURI().getRawQuery()
                : new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
        String answer;
        int code = 200;
        try {
            synchronized (PortalServer.class) {
                answer = get ? offer(method, in) : request(method, in, ex.getRequestHeaders());
            }
            if (answer == null) {
                code = 404;
                answer = "No such method: " + method;
            }
        } catch (RuntimeException e) {
            code = 500;
            answer = e.toString();
        }
        byte[] body = answer.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", code == 200 ? "application/json; charset=utf-8" : "text/plain");
        ex.sendResponseHeaders(code, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }

    // ---- the form POSTs ----

    private static String request(String method, Map<String, String> in, Headers headers) {
        if (method.equals("GPRSLogin.asmx/Login")) {
            return login(in);
        }
        if (method.equals("GPRSLogin.asmx/ForgetPassword")) {
            Ledger.Member m = ledger.member(in.get("LapuID"));
            return m == null || !m.mobile.equals(in.get("MobileNo")) ? status("Please,Enter correct lapuid and mobileno")
                    : status("Your password has been sent to your registered mobile no " + m.mobile);
        }
        Ledger.Member me = ledger.caller(headers.getFirst("Regid"), headers.getFirst("RechargeID"));
        if (me == null) {
            return status("Invalid user");
        }
        switch (method) {
            case "GPRSBalance.asmx/GetBalance":
                return status(money(me.balance));
            case "GPRSUserActivation.asmx/UserActivation":
                return activate(me, in);
            case "GPRSRecharge.asmx/Recharge":
                return recharge(me, in);
            case "GPRSLastFive.asmx/LastFiveRequest":
                return lastFive(me);
            case "GPRSBalanceTransfer.asmx/BalanceTransfer":
                return transfer(me, in, false);
            case "GPRSBalanceTransfer.asmx/BalanceReverse":
                return transfer(me, in, true);
            case "GPRSDownline.asmx/DownlineList":
                return downline(me);
            case "GPRSBalanceTransferReport.asmx/BalanceTransferReport":
                return transferReport(me, in);
            case "GPRSDayReport.asmx/DayReport":
                return recharges(me, r -> sameDay(r.time, in), 0, "Data not available");
            case "MobileRechargeStatus.asmx/MobileNoRechargeStatus":
                return recharges(me, r -> r.mobile.equals(in.get("MobileNo")), 0, "Data not available");
            case "GPRSLast10Trans.asmx/Last10RechargeDetails":
                return recharges(me, r -> true, 15, "No record found");
            case "GPRSStatementReport.asmx/StatementReport":
                return statement(me, in);
            case "GPRSTicket.asmx/ViewTicketReport":
                return tickets(me);
            case "GPRSPayment.asmx/ViewPaymentReport":
                return payments(me);
            case "GPRSPayment.asmx/AddPayment":
                return addPayment(me, in);
            default:
                return null;
        }
    }

    private static String login(Map<String, String> in) {
        Ledger.Member m = ledger.member(in.get("UserName"));
        if (m == null || !m.password.equals(in.get("Password"))) {
            return status("Invalid user");
        }
        return GSON.toJson(List.of(row("UserType", m.type, "Name", m.name, "MobileNumber", m.mobile, "UserName", m.id,
                "LapuId", m.id, "Password", m.password, "Regid", m.regid, "RechargeID", m.rechargeId,
                "UserTypeOtomax", m.type, "UserCodeOtomax", m.id)));
    }

    private static String activate(Ledger.Member me, Map<String, String> in) {
        String mobile = in.get("MobileNo");
        if (in.get("Name").isEmpty() || in.get("Pin").isEmpty() || !mobile.matches("\\d{10}")) {
            return status("Please enter name, 10 digit mobile no and pin");
        }
        for (Ledger.Member m : ledger.members) {
            if (m.mobile.equals(mobile)) {
                return status("Mobile no already registered");
            }
        }
        Ledger.Member m = ledger.addRetailer(me, in.get("Name"), in.get("Address"), mobile, in.get("Pin"));
        return status("User activated successfully. Member ID: " + m.id + ", Password: " + m.password);
    }

    private static String recharge(Ledger.Member me, Map<String, String> in) {
        JsonElement operator = catalog.getAsJsonObject("operators").get(in.get("OperatorCode"));
        double amount = amount(in.get("Amount"));
        String mobile = in.get("MobileNo");
        if (operator == null) {
            return status("Invalid operator");
        }
        if (!(amount > 0) || mobile.isEmpty()) {
            return status("Invalid amount or mobile no");
        }
        if (amount > me.balance) {
            return status("Insufficient balance");
        }
        Ledger.Recharge r = new Ledger.Recharge();
        r.sn = ledger.nextSerial();
        r.time = LocalDateTime.now();
        r.memberId = me.id;
        r.operator = operator.getAsString();
        r.mobile = mobile;
        r.amount = amount;
        r.previous = me.balance;
        // Mobile and postpaid numbers (services 1 and 4) have ten digits; a wrong one costs nothing.
        boolean mobileService = in.get("ServiceID").equals("1") || in.get("ServiceID").equals("4");
        r.status = mobileService && !mobile.matches("\\d{10}") ? "WRONG NUMBER" : "SUCCESS";
        if (r.status.equals("SUCCESS")) {
            me.balance = round(me.balance - amount);
        }
        r.current = me.balance;
        ledger.recharges.add(r);
        String text = String.format("Recharge %s: %s %s Rs %s, Txn %d, Bal %s", r.status, r.operator, mobile,
                money(amount), r.sn, money(me.balance));
        ledger.message(me, text, mobile, "Recharge");
        return status(text);
    }

    private static String transfer(Ledger.Member me, Map<String, String> in, boolean reverse) {
        Ledger.Member other = ledger.member(in.get("MemberID"));
        double amount = amount(in.get("Amount"));
        if (!me.pin.equals(in.get("Pin"))) {
            return status("Invalid pin");
        }
        if (other == null || !me.id.equals(other.parent)) {
            return status("Invalid member id");
        }
        if (!(amount > 0)) {
            return status("Invalid amount");
        }
        Ledger.Transfer t = new Ledger.Transfer();
        t.from = reverse ? other.id : me.id;
        t.to = reverse ? me.id : other.id;
        Ledger.Member from = ledger.member(t.from), to = ledger.member(t.to);
        if (amount > from.balance) {
            return status(reverse ? "Insufficient balance in member account" : "Insufficient balance");
        }
        from.balance = round(from.balance - amount);
        to.balance = round(to.balance + amount);
        t.sn = ledger.nextSerial();
        t.time = LocalDateTime.now();
        t.amount = amount;
        t.fromAfter = from.balance;
        t.toAfter = to.balance;
        t.remarks = reverse ? "Balance Reverse" : "Balance Transfer";
        ledger.transfers.add(t);
        String text = String.format("%s %s %s Rs %s successful, Bal %s", t.remarks, reverse ? "from" : "to", other.id,
                money(amount), money(me.balance));
        ledger.message(me, text, other.id, t.remarks);
        return status(text);
    }

    private static String lastFive(Ledger.Member me) {
        List<Object> rows = new ArrayList<>();
        for (int i = ledger.messages.size() - 1; i >= 0 && rows.size() < 5; i--) {
            Ledger.Message m = ledger.messages.get(i);
            if (m.memberId.equals(me.id)) {
                rows.add(row("kode", String.valueOf(m.sn), "DOC", time(m.time), "Pesan", m.text,
                        "penerima", m.receiver, "tipe_penerima", m.kind));
            }
        }
        return GSON.toJson(rows);
    }

    private static String downline(Ledger.Member me) {
        List<Object> rows = new ArrayList<>();
        for (Ledger.Member m : ledger.downline(me)) {
            rows.add(row("MemberID", m.id, "MemberName", m.name, "MobileNo", m.mobile, "Balance", money(m.balance),
                    "MemberIdName", m.id + " - " + m.name));
        }
        return rows(rows, "No record found");
    }

    /** "Transfer" lists what the caller sent, "Receiver" what it received, on the day given. */
    private static String transferReport(Ledger.Member me, Map<String, String> in) {
        boolean received = in.get("Type").equalsIgnoreCase("Receiver");
        List<Object> rows = new ArrayList<>();
        for (Ledger.Transfer t : ledger.transfers) {
            if ((received ? t.to : t.from).equals(me.id) && sameDay(t.time, in)) {
                rows.add(row("TransDate", time(t.time), "Sender", t.from, "Receiver", t.to, "Amount", money(t.amount),
                        "Balance", money(received ? t.toAfter : t.fromAfter), "Remarks", t.remarks));
            }
        }
        return rows(rows, "Data not found");
    }

    /** The caller's recharges that pass the filter, newest first; at most limit (0: all). */
    private static String recharges(Ledger.Member me, Predicate<Ledger.Recharge> filter, int limit, String none) {
        List<Object> rows = new ArrayList<>();
        for (int i = ledger.recharges.size() - 1; i >= 0 && (limit == 0 || rows.size() < limit); i--) {
            Ledger.Recharge r = ledger.recharges.get(i);
            if (r.memberId.equals(me.id) && filter.test(r)) {
                rows.add(row("Sn", String.valueOf(r.sn), "Date Time", time(r.time), "MobileNo", r.mobile,
                        "Member ID", me.id, "Operator", r.operator, "Status", r.status,
                        "Previous Balance", money(r.previous), "Amount", money(r.amount), "current Balance", money(r.current)));
            }
        }
        return rows(rows, none);
    }

    /** Every change to the caller's balance on the day given, in the order it happened. */
    private static String statement(Ledger.Member me, Map<String, String> in) {
        TreeMap<Long, Object> rows = new TreeMap<>();
        for (Ledger.Recharge r : ledger.recharges) {
            if (r.memberId.equals(me.id) && sameDay(r.time, in)) {
                rows.put(r.sn, row("DateTime", time(r.time), "MemberName", me.name, "OPERATORNAME", r.operator,
                        "Tujuan", r.mobile, "Amount", money(r.amount), "SN", String.valueOf(r.sn), "Commision", "0.00",
                        "Remarks", r.status));
            }
        }
        for (Ledger.Transfer t : ledger.transfers) {
            boolean sent = t.from.equals(me.id);
            if ((sent || t.to.equals(me.id)) && sameDay(t.time, in)) {
                rows.put(t.sn, row("DateTime", time(t.time), "MemberName", me.name, "OPERATORNAME", t.remarks,
                        "Tujuan", sent ? t.to : t.from, "Amount", money(t.amount), "SN", String.valueOf(t.sn),
                        "Commision", "0.00", "Remarks", sent ? "Debit" : "Credit"));
            }
        }
        return rows(new ArrayList<>(rows.values()), "No record found");
    }

    private static String tickets(Ledger.Member me) {
        List<Object> rows = new ArrayList<>();
        for (Ledger.Ticket t : ledger.tickets) {
            if (t.memberId.equals(me.id)) {
                rows.add(row("Status", t.status, "DOC", t.doc, "MemberID", t.memberId, "Amount", t.amount,
                        "Network", t.network, "MobileNo", t.mobile));
            }
        }
        return rows(rows, "Data not available");
    }

    private static String payments(Ledger.Member me) {
        List<Object> rows = new ArrayList<>();
        for (Ledger.Payment p : ledger.payments) {
            if (p.memberId.equals(me.id)) {
                rows.add(row("Status", p.status, "DOC", time(p.time), "MemberId", p.memberId, "PaymentMode", p.mode,
                        "Bank", p.bank, "Amount", money(p.amount), "TransID", p.transId, "PaymentDate", p.date));
            }
        }
        return rows(rows, "Data not available");
    }

    private static String addPayment(Ledger.Member me, Map<String, String> in) {
        double amount = amount(in.get("Amount"));
        if (!(amount > 0) || in.get("TransID").isEmpty()) {
            return status("Invalid amount or transaction id");
        }
        Ledger.Payment p = new Ledger.Payment();
        p.time = LocalDateTime.now();
        p.memberId = me.id;
        p.mode = in.get("PaymentMode");
        p.bank = in.get("Bank");
        p.transId = in.get("TransID");
        p.date = in.get("Date");
        p.amount = amount;
        p.status = "Pending";
        ledger.payments.add(p);
        return status("Payment request of Rs " + money(amount) + " added, status Pending");
    }

    // ---- the encrypted GETs of getOffer/IWebServicesModel ----

    /** Answers {"Status": "Success"|"Fail", "Response": encrypted payload or failure text}. */
    private static String offer(String method, Map<String, String> in) {
        JsonObject request;
        JsonObject key;
        try {
            request = GSON.fromJson(decrypt(in.get("Request")), JsonObject.class);
            key = GSON.fromJson(decrypt(in.get("Keydata")), JsonObject.class);
        } catch (Exception e) {
            return wrap(false, "Invalid request");
        }
        Ledger.Member m = ledger.member(text(key, "UserID"));
        if (m == null || !m.password.equals(text(key, "Password"))) {
            return wrap(false, "Invalid user");
        }
        String operator = text(request, "OperatorName");
        JsonElement found;
        switch (method) {
            case "ROffers.asmx/Select":
                found = lookup("offers", operator);
                break;
            case "SimplePlans.asmx/Select":
                found = lookup("plans", operator);
                break;
            case "SimplePlans.asmx/SelectDTHPlans":
                found = lookup("dthPlans", operator);
                break;
            case "ViewCustomerInfo.asmx/SelectDTHUserInformation":
                found = customer(lookup("dthCustomers", operator), text(request, "ConsumerNo"));
                break;
            default:
                return null;
        }
        return found == null ? wrap(false, "No record found") : wrap(true, GSON.toJson(found));
    }

    /** The section's entry for the operator, its name matched without regard to case. */
    private static JsonElement lookup(String section, String operator) {
        for (Map.Entry<String, JsonElement> e : catalog.getAsJsonObject(section).entrySet()) {
            if (e.getKey().equalsIgnoreCase(operator)) {
                return e.getValue();
            }
        }
        return null;
    }

    private static JsonElement customer(JsonElement customers, String consumerNo) {
        if (customers != null) {
            for (JsonElement c : customers.getAsJsonArray()) {
                if (text(c.getAsJsonObject(), "ConsumerNo").equals(consumerNo)) {
                    return GSON.toJsonTree(row("records", List.of(c)));
                }
            }
        }
        return null;
    }

    private static String wrap(boolean ok, String payload) {
        try {
            return GSON.toJson(row("Status", ok ? "Success" : "Fail", "Response", encrypt(payload)));
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Cryptography_Android's scheme: AES/CBC/PKCS5Padding, key and IV = the key's UTF-8 bytes in 16. */
    private static Cipher cipher(int mode) throws GeneralSecurityException {
        byte[] raw = Arrays.copyOf(KEY.getBytes(StandardCharsets.UTF_8), 16);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(raw, "AES"), new IvParameterSpec(raw));
        return cipher;
    }

    private static String encrypt(String text) throws GeneralSecurityException {
        return Base64.getEncoder().encodeToString(cipher(Cipher.ENCRYPT_MODE).doFinal(text.getBytes(StandardCharsets.UTF_8)));
    }

    /** Android's Base64.DEFAULT breaks lines, hence the MIME decoder. */
    private static String decrypt(String base64) throws GeneralSecurityException {
        return new String(cipher(Cipher.DECRYPT_MODE).doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    // ---- small helpers ----

    /** The url-encoded fields; a field not sent reads as "". */
    private static Map<String, String> form(String raw) {
        Map<String, String> map = new HashMap<String, String>() {
            @Override
            public String get(Object key) {
                return getOrDefault(key, "");
            }
        };
        for (String pair : raw == null || raw.isEmpty() ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            map.put(URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8),
                    URLDecoder.decode(eq < 0 ? "" : pair.substring(eq + 1), StandardCharsets.UTF_8).trim());
        }
        return map;
    }

    private static Map<String, Object> row(Object... keysAndValues) {
        Map<String, Object> row = new LinkedHashMap<>();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            row.put((String) keysAndValues[i], keysAndValues[i + 1]);
        }
        return row;
    }

    private static String status(String text) {
        return GSON.toJson(List.of(row("Status", text)));
    }

    private static String rows(List<Object> rows, String none) {
        return rows.isEmpty() ? status(none) : GSON.toJson(rows);
    }

    private static String text(JsonObject o, String key) {
        return o != null && o.has(key) && !o.get(key).isJsonNull() ? o.get(key).getAsString() : "";
    }

    private static boolean sameDay(LocalDateTime time, Map<String, String> in) {
        return DAY.format(time).equals(in.get("Date"));
    }

    private static String time(LocalDateTime time) {
        return ROW_TIME.format(time);
    }

    private static double amount(String text) {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    private static double round(double value) {
        return Math.round(value * 100) / 100.0;
    }

    private static String money(double value) {
        return String.format(Locale.ENGLISH, "%.2f", value);
    }
}
