/*
 * Stand-in for the app's server, which can't be had here: the HTTP endpoints of ApiService that
 * the app calls, and the TCP socket that pushes ride-state changes, with state kept in memory and
 * seeded from seed.json. Verification codes are printed to the console (its SMS stand-in) and kept
 * for codeFor(phone). Answers carry the status in their JSON: 401 for an unknown token, 501 with a
 * message for bad input, 502 for renting a bike whose lock is broken.
 *
 * Alone: mvn -q compile exec:java -Dexec.mainClass=stubserver.StubServer
 * Ports: system properties stub.httpPort (18090) and stub.pushPort (18091), on 127.0.0.1.
 */
package stubserver;

import com.google.gson.Gson;
import com.google.gson.JsonObject;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import fi.iki.elonen.NanoHTTPD;

public class StubServer extends NanoHTTPD {
    /** Yuan for each half hour begun. */
    static final double PRICE = 1.0;
    static final int RESERVE_SECONDS = 15 * 60;
    /** The lock opens this long after a rent; then the ride's start is pushed. */
    static final long UNLOCK_MILLIS = 1000;

    private static StubServer shared;

    private final Gson gson = new Gson();
    private final Random random = new Random();
    private final ScheduledExecutorService timer = Executors.newSingleThreadScheduledExecutor(r -> {
        Thread t = new Thread(r, "stub-timer");
        t.setDaemon(true);
        return t;
    });
    private final ServerSocket pushSocket;

    private final Map<String, Member> members = new LinkedHashMap<>();
    private final Map<String, Member> tokens = new HashMap<>();
    private final Map<String, Bike> bikes = new LinkedHashMap<>();
    private final Map<String, Park> parks = new LinkedHashMap<>();
    private final Map<String, String> codes = new HashMap<>();
    private int nextId;

    static class Member {
        String id;
        String phone;
        String password;
        String nickname;
        double balance;
        double deposit;
        long rideTimeMs;
        transient Ride ride;
        transient Reservation reservation;
        final transient List<Order> orders = new ArrayList<>();
        final transient List<Message> messages = new ArrayList<>();
        final transient List<Socket> sockets = new CopyOnWriteArrayList<>();
    }

    static class Bike {
        String id;
        String address;
        double latitude;
        double longitude;
        boolean brokenLock;
    }

    static class Park {
        String id;
        double latitude;
        double longitude;
    }

    static class Ride {
        Bike bike;
        long start;
        double latitude;
        double longitude;
    }

    static class Reservation {
        Bike bike;
        long expiresAt;
    }

    static class Order {
        int id;
        String bikeId;
        double cost;
        int rideTime;
        int distance;
        String createTime;
    }

    static class Message {
        String title;
        String content;
    }

    static class Seed {
        List<Member> members;
        List<Bike> bikes;
        List<Park> parks;
    }

    public StubServer(int httpPort, int pushPort) throws IOException {
        super("127.0.0.1", httpPort);
        reset();
        pushSocket = new ServerSocket(pushPort, 50, InetAddress.getByName("127.0.0.1"));
        Thread acceptor = new Thread(this::acceptPushClients, "stub-push");
        acceptor.setDaemon(true);
        acceptor.start();
        start(NanoHTTPD.SOCKET_READ_TIMEOUT, true);
    }

    /** The server of this process, started on first use on the configured ports. */
    public static synchronized StubServer shared() throws IOException {
        if (shared == null) {
            shared = new StubServer(Integer.getInteger("stub.httpPort", 18090), Integer.getInteger("stub.pushPort", 18091));
        }
        return shared;
    }

    public static void main(String[] args) throws Exception {
        shared();
        System.out.println("stub server: http://127.0.0.1:" + shared.getListeningPort() + "/, push socket 127.0.0.1:" + shared.pushSocket.getLocalPort());
        Thread.sleep(Long.MAX_VALUE);
    }

    /** Back to the seed data: members, bikes and parks, with no login, code, ride or order. */
    public synchronized void reset() {
        Seed seed = gson.fromJson(new InputStreamReader(StubServer.class.getResourceAsStream("seed.json"), StandardCharsets.UTF_8), Seed.class);
        members.clear();
        tokens.clear();
        bikes.clear();
        parks.clear();
        codes.clear();
        nextId = 1;
        for (Member m : seed.members) {
            m.id = String.valueOf(nextId++);
            members.put(m.phone, m);
        }
        for (Bike b : seed.bikes) {
            bikes.put(b.id, b);
        }
        for (Park p : seed.parks) {
            parks.put(p.id, p);
        }
    }

    /** The last code sent to this phone. */
    public synchronized String codeFor(String phone) {
        return codes.get(phone);
    }

    @Override
    public Response serve(IHTTPSession session) {
        try {
            if (session.getMethod() == Method.POST) {
                session.parseBody(new HashMap<String, String>());
            }
        } catch (IOException | ResponseException e) {
            return newFixedLengthResponse(Response.Status.BAD_REQUEST, MIME_PLAINTEXT, e.getMessage());
        }
        String path = session.getUri().replaceFirst("^/qbike/", "");
        Object answer;
        synchronized (this) {
            answer = handle(path, session.getParms(), session.getParameters().get("files"));
        }
        if (answer == null) {
            return newFixedLengthResponse(Response.Status.NOT_FOUND, MIME_PLAINTEXT, "not found");
        }
        return newFixedLengthResponse(Response.Status.OK, "application/json; charset=UTF-8", gson.toJson(answer));
    }

    private Object handle(String path, Map<String, String> p, List<String> files) {
        switch (path) {
            case "auth/member/regcode":
                if (!isPhone(p.get("account"))) {
                    return fail(501, "手机号格式不正确");
                }
                return members.containsKey(p.get("account")) ? fail(501, "该手机号已注册") : sendCode(p.get("account"));
            case "auth/member/reg":
                return register(p);
            case "auth/member/login": {
                Member m = members.get(p.get("username"));
                return m != null && m.password.equals(p.get("password")) ? login(m) : fail(501, "账号或密码错误");
            }
            case "auth/member/logincode":
                return members.containsKey(p.get("account")) ? sendCode(p.get("account")) : fail(501, "该手机号未注册");
            case "auth/member/loginbycode":
                return checkCode(p.get("account"), p.get("code")) ? login(members.get(p.get("account"))) : fail(501, "验证码错误");
            case "member/ride/index":
                return index(tokens.get(p.get("token")), p);
            case "upload/img": {
                List<String> names = new ArrayList<>();
                for (String file : files == null ? Collections.<String>emptyList() : files) {
                    names.add("img_" + (nextId++) + "_" + file);
                }
                return ok(map("pics", String.join(",", names)));
            }
        }
        Member m = tokens.get(p.get("token"));
        if (m == null) {
            return path.startsWith("member/") ? fail(401, "请先登录") : null;
        }
        switch (path) {
            case "member/memberinfo":
                return ok(map("nickname", m.nickname, "phone", m.phone));
            case "member/membercenter":
                return ok(map("member", map("avatar", "", "nickname", m.nickname), "memberRideTimeStat", m.rideTimeMs, "memberBeenz", m.balance));
            case "member/logout":
                tokens.values().remove(m);
                return ok(null);
            case "member/nickname":
                if (isEmpty(p.get("nickname"))) {
                    return fail(501, "昵称不能为空");
                }
                m.nickname = p.get("nickname");
                return ok(null);
            case "member/bindcellphonecode":
                if (!isPhone(p.get("account"))) {
                    return fail(501, "手机号格式不正确");
                }
                return members.containsKey(p.get("account")) ? fail(501, "该手机号已注册") : sendCode(p.get("account"));
            case "member/bindnewcellphone":
                if (!m.password.equals(p.get("pwd"))) {
                    return fail(501, "密码错误");
                }
                if (!checkCode(p.get("account"), p.get("code"))) {
                    return fail(501, "验证码错误");
                }
                members.remove(m.phone);
                m.phone = p.get("account");
                members.put(m.phone, m);
                return ok(null);
            case "member/wallet/memberwallet":
                return ok(map("balance", m.balance, "deposit", m.deposit));
            case "member/wallet/refunddeposit":
                return refundDeposit(m);
            case "member/wallet/order/recharge":
                return recharge(Double.parseDouble(p.get("money")));
            case "member/ride/subscribe/create":
                return reserve(m, bikes.get(p.get("bikeId")));
            case "member/ride/subscribe/cancel":
                if (m.reservation == null) {
                    return fail(501, "没有预约");
                }
                m.reservation = null;
                push(m, map("state", "canceled"));
                return ok(null);
            case "member/ride/rent":
                return rent(m, bikes.get(p.get("bikeId")), Double.parseDouble(p.get("latitude")), Double.parseDouble(p.get("longtitude")));
            case "member/ride/finish":
                return finish(m, parks.get(p.get("parkId")));
            case "member/ride/malfunction":
                return malfunction(bikes.get(p.get("bikeId")), p.get("malfunctionType"));
            case "member/ride/records":
                return ok(map("list", page(m.orders, p)));
            case "member/ride/record/detail":
                for (Order order : m.orders) {
                    if (String.valueOf(order.id).equals(p.get("orderId"))) {
                        return ok(order);
                    }
                }
                return fail(501, "订单不存在");
            case "member/msgbox/membermsgs":
                return ok(map("list", page(m.messages, p)));
            default:
                return null;
        }
    }

    private Object register(Map<String, String> p) {
        String phone = p.get("account");
        if (members.containsKey(phone)) {
            return fail(501, "该手机号已注册");
        }
        if (isEmpty(p.get("password"))) {
            return fail(501, "请设置密码");
        }
        if (!checkCode(phone, p.get("code"))) {
            return fail(501, "验证码错误");
        }
        Member m = new Member();
        m.id = String.valueOf(nextId++);
        m.phone = phone;
        m.password = p.get("password");
        m.nickname = "用户" + phone.substring(phone.length() - 4);
        members.put(phone, m);
        return ok(null);
    }

    private Object index(Member m, Map<String, String> p) {
        double latitude = Double.parseDouble(p.get("latitude"));
        double longitude = Double.parseDouble(p.get("longtitude"));
        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> near = new ArrayList<>();
        if (m != null && m.reservation != null) {
            data.put("remain", (int) ((m.reservation.expiresAt - System.currentTimeMillis()) / 1000));
            near.add(bikeNear(m.reservation.bike, latitude, longitude));
        } else {
            for (Bike bike : bikes.values()) {
                Map<String, Object> b = bikeNear(bike, latitude, longitude);
                if (!taken(bike) && (int) b.get("distance") <= Double.parseDouble(p.get("maxDistance"))) {
                    near.add(b);
                }
            }
            near.sort((a, b) -> (int) a.get("distance") - (int) b.get("distance"));
        }
        data.put("bikes", near);
        if (m != null && m.ride != null) {
            data.put("cost", cost(m.ride));
            data.put("rideTime", minutes(m.ride));
            data.put("distance", distance(m.ride.latitude, m.ride.longitude, latitude, longitude));
        }
        return ok(data);
    }

    private Map<String, Object> bikeNear(Bike bike, double latitude, double longitude) {
        int distance = distance(bike.latitude, bike.longitude, latitude, longitude);
        // on foot at 80 metres a minute
        return map("bikeId", bike.id, "address", bike.address, "distance", distance, "walkTime", Math.max(1, (distance + 79) / 80), "price", PRICE);
    }

    private Object reserve(Member m, Bike bike) {
        if (bike == null || taken(bike)) {
            return fail(501, "该车辆不可预约");
        }
        if (m.ride != null || m.reservation != null) {
            return fail(501, "您已有预约或行程");
        }
        final Reservation reservation = new Reservation();
        reservation.bike = bike;
        reservation.expiresAt = System.currentTimeMillis() + RESERVE_SECONDS * 1000L;
        m.reservation = reservation;
        push(m, map("type", 2));
        timer.schedule(() -> {
            synchronized (StubServer.this) {
                if (m.reservation == reservation) {
                    m.reservation = null;
                    push(m, map("state", "expired"));
                }
            }
        }, RESERVE_SECONDS, TimeUnit.SECONDS);
        return ok(null);
    }

    private Object rent(Member m, Bike bike, double latitude, double longitude) {
        if (bike == null) {
            return fail(501, "车辆不存在");
        }
        if (bike.brokenLock) {
            return fail(502, "该车锁有故障");
        }
        if (m.ride != null) {
            return fail(501, "您有正在进行的行程");
        }
        if (taken(bike) && (m.reservation == null || m.reservation.bike != bike)) {
            return fail(501, "该车辆已被使用");
        }
        m.reservation = null;
        Ride ride = new Ride();
        ride.bike = bike;
        ride.start = System.currentTimeMillis();
        ride.latitude = latitude;
        ride.longitude = longitude;
        m.ride = ride;
        timer.schedule(() -> push(m, map("type", 1)), UNLOCK_MILLIS, TimeUnit.MILLISECONDS);
        return ok(null);
    }

    private Object finish(Member m, Park park) {
        if (m.ride == null) {
            return fail(501, "没有进行中的行程");
        }
        if (park == null) {
            return fail(501, "请扫描停车点二维码还车");
        }
        Ride ride = m.ride;
        Order order = new Order();
        order.id = nextId++;
        order.bikeId = ride.bike.id;
        order.cost = cost(ride);
        order.rideTime = minutes(ride);
        order.distance = distance(ride.latitude, ride.longitude, park.latitude, park.longitude);
        order.createTime = new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(ride.start));
        ride.bike.latitude = park.latitude;
        ride.bike.longitude = park.longitude;
        m.balance -= order.cost;
        m.rideTimeMs += System.currentTimeMillis() - ride.start;
        m.ride = null;
        m.orders.add(0, order);
        message(m, "行程结束", "车辆 " + order.bikeId + " 骑行 " + order.rideTime + " 分钟，费用 ￥" + order.cost);
        push(m, map("state", "finished"));
        return ok(map("order", map("id", order.id)));
    }

    private Object malfunction(Bike bike, String type) {
        if (bike == null) {
            return fail(501, "车辆不存在");
        }
        if (isEmpty(type)) {
            return fail(501, "请选择问题类型");
        }
        if ("无法开锁".equals(type)) {
            bike.brokenLock = true;
        }
        return ok(null);
    }

    private Object refundDeposit(Member m) {
        if (m.deposit <= 0) {
            return fail(501, "没有可退还的押金");
        }
        if (m.ride != null) {
            return fail(501, "行程结束后才能退还押金");
        }
        double deposit = m.deposit;
        m.deposit = 0;
        message(m, "押金退还", "押金 ￥" + deposit + " 已退还");
        return ok(map("deposit", deposit));
    }

    /** A recharge order to pay; the balance is untouched, as no payment service here pays. */
    private Object recharge(double money) {
        if (money <= 0) {
            return fail(501, "请选择充值金额");
        }
        return ok(map("id", "R" + (nextId++), "orderName", "余额充值", "totalPrice", money));
    }

    private Object sendCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        codes.put(phone, code);
        System.out.println("[stub server SMS] code for " + phone + ": " + code);
        return ok(null);
    }

    /** A right code is used up. */
    private boolean checkCode(String phone, String code) {
        return code != null && code.equals(codes.get(phone)) && codes.remove(phone) != null;
    }

    private Object login(Member m) {
        String token = UUID.randomUUID().toString();
        tokens.put(token, m);
        return ok(map("token", token, "signId", m.id));
    }

    private void message(Member m, String title, String content) {
        Message message = new Message();
        message.title = title;
        message.content = content;
        m.messages.add(0, message);
    }

    private boolean taken(Bike bike) {
        for (Member m : members.values()) {
            if ((m.ride != null && m.ride.bike == bike) || (m.reservation != null && m.reservation.bike == bike)) {
                return true;
            }
        }
        return false;
    }

    private static <T> List<T> page(List<T> list, Map<String, String> p) {
        int size = Integer.parseInt(p.get("pageSize"));
        int from = Math.min(list.size(), (Integer.parseInt(p.get("pageNum")) - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    static int minutes(Ride ride) {
        return (int) ((System.currentTimeMillis() - ride.start) / 60000);
    }

    /** PRICE for each half hour begun, at least one. */
    static double cost(Ride ride) {
        return PRICE * Math.max(1, (int) Math.ceil((System.currentTimeMillis() - ride.start) / 1800000.0));
    }

    /** Metres between two positions (haversine). */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1);
        double dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    private static boolean isPhone(String phone) {
        return phone != null && phone.matches("^1\\d{10}$");
    }

    private static boolean isEmpty(String s) {
        return s == null || s.trim().isEmpty();
    }

    private static Map<String, Object> ok(Object data) {
        return map("code", 200, "msg", "ok", "data", data);
    }

    private static Map<String, Object> fail(int code, String msg) {
        return map("code", code, "msg", msg);
    }

    private static Map<String, Object> map(Object... keyValues) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < keyValues.length; i += 2) {
            map.put((String) keyValues[i], keyValues[i + 1]);
        }
        return map;
    }

    // ---- the push socket: frames of a 4-byte big-endian length, then JSON ----

    private void acceptPushClients() {
        while (!pushSocket.isClosed()) {
            try {
                final Socket client = pushSocket.accept();
                Thread reader = new Thread(() -> readPushClient(client), "stub-push-client");
                reader.setDaemon(true);
                reader.start();
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Reads login frames; a known token binds the connection to its member, who is told the current state. */
    private void readPushClient(Socket client) {
        try {
            DataInputStream in = new DataInputStream(client.getInputStream());
            while (true) {
                byte[] frame = new byte[in.readInt()];
                in.readFully(frame);
                JsonObject json = gson.fromJson(new String(frame, StandardCharsets.UTF_8), JsonObject.class);
                synchronized (this) {
                    Member m = json.has("token") ? tokens.get(json.get("token").getAsString()) : null;
                    if ("login".equals(json.get("type").getAsString()) && m != null) {
                        m.sockets.add(client);
                        push(m, m.ride != null ? map("type", 1) : m.reservation != null ? map("type", 2) : map("state", "idle"));
                    }
                }
            }
        } catch (IOException | RuntimeException e) {
            for (Member m : members.values()) {
                m.sockets.remove(client);
            }
        }
    }

    private void push(Member m, Map<String, Object> data) {
        byte[] body = gson.toJson(map("code", 200, "data", data)).getBytes(StandardCharsets.UTF_8);
        for (Socket socket : m.sockets) {
            try {
                synchronized (socket) {
                    DataOutputStream out = new DataOutputStream(socket.getOutputStream());
                    out.writeInt(body.length);
                    out.write(body);
                    out.flush();
                }
            } catch (IOException e) {
                m.sockets.remove(socket);
            }
        }
    }
}
