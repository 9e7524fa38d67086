// Stand-in for the recharge portal that Common.COMMON_URL names (a test-scope stub, not the real
// service): the state it keeps. Members and tickets come from /portal/seed.json; recharges,
// transfers, payments and messages are recorded as requests arrive.
package portal;

import com.google.gson.Gson;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

class Ledger {

    static class Member {
        String id, parent, type, password, pin, name, mobile, address, regid, rechargeId;
        double balance;
    }

    static class Ticket {
        String memberId, doc, mobile, network, amount, status;
    }

    static class Recharge {
        long sn;
        LocalDateTime time;
        String memberId, operator, mobile, status;
        double amount, previous, current;
    }

    static class Transfer {
        long sn;
        LocalDateTime time;
        String from, to, remarks;
        double amount, fromAfter, toAfter;
    }

    static class Payment {
        LocalDateTime time;
        String memberId, mode, bank, transId, date, status;
        double amount;
    }

    static class Message {
        long sn;
        LocalDateTime time;
        String memberId, text, receiver, kind;
    }

    List<Member> members = new ArrayList<>();
    List<Ticket> tickets = new ArrayList<>();
    transient List<Recharge> recharges = new ArrayList<>();
    transient List<Transfer> transfers = new ArrayList<>();
    transient List<Payment> payments = new ArrayList<>();
    transient List<Message> messages = new ArrayList<>();
    private transient long serial;

    static Ledger load() {
        try (Reader in = new InputStreamReader(Ledger.class.getResourceAsStream("/portal/seed.json"), StandardCharsets.UTF_8)) {
            return new Gson().fromJson(in, Ledger.class);
        } catch (Exception e) {
            throw new IllegalStateException("portal seed data not readable", e);
        }
    }

    long nextSerial() {
        return ++serial;
    }

    Member member(String id) {
        for (Member m : members) {
            if (m.id.equalsIgnoreCase(id == null ? "" : id.trim())) {
                return m;
            }
        }
        return null;
    }

    /** The member a logged-in request comes from, known by its Regid and RechargeID headers. */
    Member caller(String regid, String rechargeId) {
        for (Member m : members) {
            if (m.regid.equals(regid) && m.rechargeId.equals(rechargeId)) {
                return m;
            }
        }
        return null;
    }

    List<Member> downline(Member parent) {
        List<Member> list = new ArrayList<>();
        for (Member m : members) {
            if (parent.id.equals(m.parent)) {
                list.add(m);
            }
        }
        return list;
    }

    /** A new Retailer under the parent; its id continues the highest Retailer id. */
    Member addRetailer(Member parent, String name, String address, String mobile, String pin) {
        int last = 3000;
        for (Member m : members) {
            if (m.id.startsWith("R")) {
                last = Math.max(last, Integer.parseInt(m.id.substring(1)));
            }
        }
        Member m = new Member();
        m.id = "R" + (last + 1);
        m.parent = parent.id;
        m.type = "Retailer";
        m.password = mobile;
        m.pin = pin;
        m.name = name;
        m.mobile = mobile;
        m.address = address;
        m.regid = UUID.randomUUID().toString();
        m.rechargeId = UUID.randomUUID().toString();
        members.add(m);
        return m;
    }

    void message(Member m, String text, String receiver, String kind) {
        Message msg = new Message();
        msg.sn = nextSerial();
        msg.time = LocalDateTime.now();
        msg.memberId = m.id;
        msg.text = text;
        msg.receiver = receiver;
        msg.kind = kind;
        messages.add(msg);
    }
}
