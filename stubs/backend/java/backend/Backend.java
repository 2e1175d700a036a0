/*
 * Stand-in for the app's REST backend, for local runs and tests: the gateway 203.0.113.20:9000 (/customer, /product,
 * /order) and the camp API on apipro.service.example, as the app's FormalApi calls them.
 * The app's API calls are HTTPS: they reach tlsPort() as an HTTPS proxy (https.proxyHost/https.proxyPort), each
 * CONNECT tunnel ends in TLS here, with a certificate for the app's API hosts made at start in trustStore() (a PKCS12
 * file, password "backend"), and its requests are routed by their path alone, whatever the host. Its plain HTTP
 * (images, pages) reaches port() as an HTTP proxy (http.proxyHost/http.proxyPort); API paths get no answer there.
 * Reference data is read from stubs/backend/data.json (or -Dbackend.data=FILE); users, SMS codes, orders,
 * favourites, uploads and counters live in memory for the run.
 * Image URLs it hands out (http://img.backend.example/...) are served by it too; any other GET gets a one-line page.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.security.KeyStore;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.YearMonth;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Random;
import java.util.TreeMap;
import java.util.UUID;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import javax.imageio.ImageIO;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;

public final class Backend {

    private static final String IMG = "http://img.backend.example";
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final DateTimeFormatter NUMBER_TIME = DateTimeFormatter.ofPattern("yyyyMMddHHmmss");
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");
    // Lenient like the app's own time strings: "2024-3-12 09:30:00", "2024-03-19  9:00:00", "2024-010-2 9:00:00".
    private static final Pattern APP_TIME = Pattern.compile("(\\d{4})-(\\d{1,3})-(\\d{1,2})\\s+(\\d{1,2}):(\\d{2})(?::(\\d{2}))?");
    private static final String[] OCR_NAMES = {"张伟", "王芳", "李娜", "刘洋", "陈静", "杨帆"};

    /** Refusal: answered as status 9999 with this message. */
    private static final class Refused extends RuntimeException {
        private static final long serialVersionUID = 1L;

        Refused(String msg) {
            super(msg, null, false, false);
        }
    }

    /** A success with its own message. */
    private static final class Ok {
        final Object data;
        final String msg;

        Ok(Object data, String msg) {
            this.data = data;
            this.msg = msg;
        }
    }

    /** A body sent as it is, without the envelope (loginOut). */
    private static final class Raw {
        final Object body;

        Raw(Object body) {
            this.body = body;
        }
    }

    private static final class Part {
        final String filename;
        final String type;
        final byte[] bytes;

        Part(String filename, String type, byte[] bytes) {
            this.filename = filename;
            this.type = type;
            this.bytes = bytes;
        }
    }

    private static final class User {
        int id;
        String mobile, token, password;
        String name = "", nickName = "", idCard = "", headImgUrl = IMG + "/img/avatar.png", chassisNumber = "";
        double balance;
        int identity = 1, isNameAuth;
        Map<String, Object> idOcr;      // last ID-card recognition, reused for the driving licence
        Map<String, Object> documents;  // what addIdentifyCard stored
        final List<Map<String, Object>> collections = new ArrayList<>();
    }

    private final HttpServer server;
    private final ServerSocket tunnel;
    private final Path trustStore;
    private final SSLContext tls;
    private final ExecutorService pool;
    private final Map<String, Function<Map<String, Object>, Object>> routes = new HashMap<>();
    private final Random random = new Random();

    // reference data (data.json)
    private final JsonObject data;
    private final List<JsonObject> provinces, cities, areas, branches, carTypes, buyCarTypes, camps, banners;

    // state of the run
    private final Map<String, User> usersByMobile = new HashMap<>();
    private final Map<Integer, User> usersById = new LinkedHashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Map<Integer, Map<String, Object>> orders = new LinkedHashMap<>();
    private final Map<String, Part> uploads = new HashMap<>();        // path -> file
    private final Map<String, byte[]> placeholders = new HashMap<>();  // path -> generated PNG
    private final Map<String, Integer> stock = new HashMap<>();       // "carTypeId/branchId" -> units
    private final Map<Integer, Integer> clickCounts = new TreeMap<>();
    private final Map<Integer, Integer> adClicks = new HashMap<>();
    private final List<Map<String, Object>> leads = new ArrayList<>();
    private int nextUserId = 10001, nextOrderId = 1, nextCollectionId = 1, nextUploadId = 1;

    public static Backend start(int port) {
        try {
            return new Backend(port);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    public static void main(String[] args) throws InterruptedException {
        Backend backend = start(args.length > 0 ? Integer.parseInt(args[0]) : 8096);
        System.out.println("backend on 127.0.0.1:" + backend.port() + " (use it as the HTTP proxy), HTTPS proxy on port "
                + backend.tlsPort() + ", certificate in " + backend.trustStore() + " (password backend)");
        new CountDownLatch(1).await();
    }

    public int port() {
        return server.getAddress().getPort();
    }

    /** The HTTPS proxy port: CONNECT tunnels whose TLS ends here. */
    public int tlsPort() {
        return tunnel.getLocalPort();
    }

    /** The PKCS12 file (password "backend") holding the certificate that tlsPort() presents. */
    public Path trustStore() {
        return trustStore;
    }

    public void stop() {
        server.stop(0);
        try {
            tunnel.close();
        } catch (IOException ignored) {
            // closing anyway
        }
        pool.shutdownNow();
    }

    /** The code last sent to this mobile and not yet used, as the SMS log shows it; null if none. */
    public synchronized String smsCode(String mobile) {
        return smsCodes.get(mobile);
    }

    @SuppressWarnings("unchecked")
    private Backend(int port) throws IOException {
        System.setProperty("java.awt.headless", "true");
        data = JsonParser.parseString(Files.readString(dataFile(), StandardCharsets.UTF_8)).getAsJsonObject();
        provinces = list("provinces");
        cities = list("cities");
        areas = list("areas");
        branches = list("branches");
        carTypes = list("carTypes");
        buyCarTypes = list("buyCarTypes");
        camps = list("camps");
        banners = list("banners");
        for (JsonObject t : carTypes) {
            for (Map.Entry<String, JsonElement> e : t.getAsJsonObject("stock").entrySet()) {
                stock.put(i(t, "id") + "/" + e.getKey(), e.getValue().getAsInt());
            }
        }
        for (Map.Entry<String, JsonElement> e : data.getAsJsonObject("clickCounts").entrySet()) {
            clickCounts.put(Integer.valueOf(e.getKey()), e.getValue().getAsInt());
        }
        for (JsonObject seed : list("users")) {
            User u = newUser(s(seed, "mobile"));
            u.password = s(seed, "password");
            u.name = s(seed, "name");
            u.nickName = s(seed, "nickName");
            u.idCard = s(seed, "idCard");
            u.balance = d(seed, "balance");
            u.identity = i(seed, "identity");
            u.isNameAuth = i(seed, "isNameAuth");
            if (seed.has("collections")) {
                for (JsonElement c : seed.getAsJsonArray("collections")) {
                    addCollection(u, i(c.getAsJsonObject(), "type"), i(c.getAsJsonObject(), "dataId"));
                }
            }
            if (seed.has("orders")) {
                for (JsonElement o : seed.getAsJsonArray("orders")) {
                    Map<String, Object> p = GSON.fromJson(o, Map.class);
                    placeOrder(quote(p, u), reqInt(p, "status"), "CashPay", "Android");
                }
            }
        }
        routeAll();

        pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "backend");
            t.setDaemon(true);
            return t;
        });
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", this::exchange);
        server.setExecutor(pool);
        server.start();

        trustStore = Files.createTempDirectory("backend").resolve("backend.p12");
        keytool("-genkeypair", "-alias", "backend", "-keyalg", "EC", "-validity", "3650", "-dname", "CN=backend",
                "-ext", "SAN=ip:203.0.113.10,ip:203.0.113.20,ip:203.0.113.80,dns:apipro.service.example,"
                        + "dns:api.service.example,dns:camp.service.example,dns:api.rv-service.example,"
                        + "dns:camp.rv-service.example",
                "-keystore", trustStore.toString(), "-storetype", "PKCS12", "-storepass", "backend");
        try (InputStream in = new FileInputStream(trustStore.toFile())) {
            KeyStore keys = KeyStore.getInstance("PKCS12");
            keys.load(in, "backend".toCharArray());
            KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
            kmf.init(keys, "backend".toCharArray());
            tls = SSLContext.getInstance("TLS");
            tls.init(kmf.getKeyManagers(), null, null);
        } catch (java.security.GeneralSecurityException e) {
            throw new IOException(e);
        }
        tunnel = new ServerSocket(0, 50, InetAddress.getLoopbackAddress());
        pool.execute(this::acceptTunnels);
    }

    private static void keytool(String... args) throws IOException {
        List<String> command = new ArrayList<>();
        command.add(Paths.get(System.getProperty("java.home"), "bin", "keytool").toString());
        command.addAll(Arrays.asList(args));
        try {
            Process p = new ProcessBuilder(command).redirectErrorStream(true).start();
            byte[] out = p.getInputStream().readAllBytes();
            if (p.waitFor() != 0) {
                throw new IOException("keytool: " + new String(out, StandardCharsets.UTF_8));
            }
        } catch (InterruptedException e) {
            throw new IOException(e);
        }
    }

    // ------------------------------------------------------------------ HTTPS proxy

    private void acceptTunnels() {
        while (!tunnel.isClosed()) {
            try {
                Socket client = tunnel.accept();
                pool.execute(() -> openTunnel(client));
            } catch (IOException e) {
                return;
            }
        }
    }

    /** Answers a CONNECT, ends its TLS and passes the plain requests on to the HTTP server. */
    private void openTunnel(Socket client) {
        try (Socket c = client) {
            InputStream in = c.getInputStream();
            StringBuilder head = new StringBuilder();
            while (!head.toString().endsWith("\r\n\r\n")) {
                int b = in.read();
                if (b < 0) {
                    return;
                }
                head.append((char) b);
            }
            if (!head.toString().startsWith("CONNECT ")) {
                c.getOutputStream().write("HTTP/1.1 405 Method Not Allowed\r\nContent-Length: 0\r\n\r\n"
                        .getBytes(StandardCharsets.US_ASCII));
                return;
            }
            c.getOutputStream().write("HTTP/1.1 200 Connection established\r\n\r\n".getBytes(StandardCharsets.US_ASCII));
            c.getOutputStream().flush();
            try (SSLSocket s = (SSLSocket) tls.getSocketFactory().createSocket(c, null, c.getPort(), false);
                 Socket plain = new Socket(InetAddress.getLoopbackAddress(), port())) {
                s.setUseClientMode(false);
                pool.execute(() -> pipe(s, plain));
                pipe(plain, s);
            }
        } catch (IOException ignored) {
            // the app closed the connection
        }
    }

    private static void pipe(Socket from, Socket to) {
        try {
            from.getInputStream().transferTo(to.getOutputStream());
        } catch (IOException ignored) {
            // either side closed
        } finally {
            try {
                to.shutdownOutput();
            } catch (IOException | UnsupportedOperationException ignored) {
                // already closed
            }
        }
    }

    private static Path dataFile() {
        String given = System.getProperty("backend.data");
        if (given != null) {
            return Paths.get(given);
        }
        for (Path dir = Paths.get("").toAbsolutePath(); dir != null; dir = dir.getParent()) {
            Path f = dir.resolve("stubs/backend/data.json");
            if (Files.exists(f)) {
                return f;
            }
        }
        throw new IllegalStateException("stubs/backend/data.json not found (set -Dbackend.data=FILE)");
    }

    // ------------------------------------------------------------------ HTTP

    private void exchange(HttpExchange ex) throws IOException {
        try {
            // Only the path routes, whatever the host. The API answers only what came through a TLS tunnel
            // (origin-form); an absolute-form request came in cleartext and gets no route.
            String path = ex.getRequestURI().getPath();
            byte[] body = ex.getRequestBody().readAllBytes();
            Function<Map<String, Object>, Object> route = ex.getRequestURI().getScheme() == null ? routes.get(path) : null;
            if (route != null) {
                Object reply;
                try {
                    Map<String, Object> params = params(ex.getRequestHeaders().getFirst("Content-Type"), body);
                    synchronized (this) {
                        reply = route.apply(params);
                    }
                } catch (Refused r) {
                    reply = r;
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    reply = new Refused("服务器繁忙，请稍后再试");
                }
                sendJson(ex, reply);
            } else if (ex.getRequestMethod().equals("GET") || ex.getRequestMethod().equals("HEAD")) {
                Part file = file(path);
                if (file != null) {
                    send(ex, 200, file.type, file.bytes);
                } else if (path.startsWith("/upload/")) {
                    send(ex, 404, "text/plain; charset=UTF-8", "not found".getBytes(StandardCharsets.UTF_8));
                } else {
                    send(ex, 200, "text/html; charset=UTF-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>"
                            + "本地页面</title></head><body><p>本地页面 " + escape(path) + "</p></body></html>")
                            .getBytes(StandardCharsets.UTF_8));
                }
            } else {
                sendJson(ex, new Refused("接口不存在"));
            }
        } finally {
            ex.close();
        }
    }

    private static void sendJson(HttpExchange ex, Object reply) throws IOException {
        Object out;
        if (reply instanceof Raw) {
            out = ((Raw) reply).body;
        } else {
            Map<String, Object> envelope = new LinkedHashMap<>();
            if (reply instanceof Refused) {
                envelope.put("status", 9999);
                envelope.put("msg", ((Refused) reply).getMessage());
                envelope.put("data", null);  // no data: "" would not parse as the object or list a call expects
            } else {
                Ok ok = reply instanceof Ok ? (Ok) reply : new Ok(reply, "查询成功");
                envelope.put("status", 200);
                envelope.put("msg", ok.msg);
                envelope.put("data", ok.data);
            }
            out = envelope;
        }
        send(ex, 200, "application/json; charset=UTF-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        if (ex.getRequestMethod().equals("HEAD")) {
            ex.sendResponseHeaders(code, -1);
            return;
        }
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream os = ex.getResponseBody()) {
            os.write(bytes);
        }
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> params(String contentType, byte[] body) {
        if (contentType != null && contentType.toLowerCase().startsWith("multipart/form-data")) {
            return multipart(contentType, body);
        }
        String text = new String(body, StandardCharsets.UTF_8).trim();
        if (text.isEmpty()) {
            return new HashMap<>();
        }
        try {
            Object parsed = GSON.fromJson(text, Object.class);
            if (parsed instanceof Map) {
                return (Map<String, Object>) parsed;
            }
        } catch (RuntimeException ignored) {
            // answered below
        }
        throw new Refused("参数格式错误");
    }

    /** Text parts become strings, file parts {@link Part}s. */
    private static Map<String, Object> multipart(String contentType, byte[] body) {
        Matcher m = Pattern.compile("boundary=\"?([^\";]+)\"?").matcher(contentType);
        if (!m.find()) {
            throw new Refused("参数格式错误");
        }
        byte[] delimiter = ("--" + m.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        byte[] blank = "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1);
        Map<String, Object> params = new HashMap<>();
        int at = indexOf(body, delimiter, 0);
        while (at >= 0) {
            int start = at + delimiter.length + 2;                 // past the delimiter and its CRLF
            int next = indexOf(body, delimiter, start);
            if (next < 0 || start > body.length) {
                break;
            }
            int headEnd = indexOf(body, blank, start);
            if (headEnd > 0 && headEnd < next) {
                String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
                byte[] content = Arrays.copyOfRange(body, headEnd + 4, next - 2);  // minus the CRLF before the delimiter
                String name = headerParam(head, "name");
                String filename = headerParam(head, "filename");
                Matcher type = Pattern.compile("(?i)content-type:\\s*([^\\r\\n]+)").matcher(head);
                if (name != null) {
                    params.put(name, filename == null ? new String(content, StandardCharsets.UTF_8)
                            : new Part(filename, type.find() ? type.group(1).trim() : "application/octet-stream", content));
                }
            }
            at = next;
        }
        return params;
    }

    private static String headerParam(String head, String key) {
        Matcher m = Pattern.compile("(?i)[;\\s]" + key + "=\"([^\"]*)\"").matcher(head);
        return m.find() ? m.group(1) : null;
    }

    private static int indexOf(byte[] in, byte[] what, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= in.length - what.length; i++) {
            for (int j = 0; j < what.length; j++) {
                if (in[i + j] != what[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    /** An uploaded file, or a solid-colour placeholder PNG for any /img/*.png path. */
    private synchronized Part file(String path) throws IOException {
        Part upload = uploads.get(path);
        if (upload != null) {
            return upload;
        }
        if (!path.startsWith("/img/") || !path.endsWith(".png")) {
            return null;
        }
        byte[] png = placeholders.get(path);
        if (png == null) {
            BufferedImage image = new BufferedImage(480, 270, BufferedImage.TYPE_INT_RGB);
            Graphics2D g = image.createGraphics();
            g.setColor(Color.getHSBColor(Math.floorMod(path.hashCode(), 360) / 360f, 0.45f, 0.85f));
            g.fillRect(0, 0, image.getWidth(), image.getHeight());
            g.dispose();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(image, "png", out);
            png = out.toByteArray();
            placeholders.put(path, png);
        }
        return new Part(path, "image/png", png);
    }

    private static String escape(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    // ------------------------------------------------------------------ routes (38 called by the app, + 2)

    private void routeAll() {
        // ---- account
        routes.put("/customer/customer/smsCodeCheck", p -> {
            String mobile = mobile(p, "mobile");
            sendCode(mobile);
            // 1 = not registered yet (the app then asks for a password), 0 = registered
            return new Ok(usersByMobile.containsKey(mobile) ? 0 : 1, "验证码已发送");
        });
        routes.put("/customer/customer/sendSmsCode", p -> {
            sendCode(mobile(p, "mobile"));
            return new Ok("", "验证码已发送");
        });
        routes.put("/customer/customer/smsCodeLogin", p -> {
            String mobile = mobile(p, "mobile");
            User u = usersByMobile.get(mobile);
            if (u == null) {
                String password = str(p, "password");
                if (password == null || password.isEmpty()) {
                    throw new Refused("请设置登录密码");
                }
                useCode(mobile, str(p, "smsCode"));
                u = newUser(mobile);
                u.password = password;
            } else {
                useCode(mobile, str(p, "smsCode"));
            }
            return new Ok(userJson(loggedIn(u)), "登录成功");
        });
        routes.put("/customer/customer/login", p -> {
            User u = usersByMobile.get(mobile(p, "mobile"));
            if (u == null) {
                throw new Refused("该手机号未注册");
            }
            if (u.password == null || !u.password.equals(str(p, "password"))) {
                throw new Refused("密码错误");
            }
            return new Ok(userJson(loggedIn(u)), "登录成功");
        });
        routes.put("/customer/customer/register", p -> {
            String mobile = mobile(p, "mobile");
            if (usersByMobile.containsKey(mobile)) {
                throw new Refused("该手机号已注册");
            }
            String name = str(p, "name"), idCard = str(p, "idCard");
            if (name == null || name.isEmpty() || idCard == null || idCard.isEmpty()) {
                throw new Refused("请填写完整信息");
            }
            useCode(mobile, str(p, "smsCode"));
            User u = newUser(mobile);
            u.name = name;
            u.idCard = idCard;
            u.chassisNumber = Objects.toString(str(p, "chassisNumber"), "");
            u.identity = 3;  // car owner
            return new Ok(userJson(loggedIn(u)), "注册成功");
        });
        routes.put("/customer/customer/smsCodeResetPassword", p -> {  // forgetPsw, for ForgetPswActivity
            String mobile = mobile(p, "mobile");
            User u = usersByMobile.get(mobile);
            if (u == null) {
                throw new Refused("该手机号未注册");
            }
            String password = str(p, "password");
            if (password == null || password.isEmpty()) {
                throw new Refused("请输入新密码");
            }
            useCode(mobile, str(p, "smsCode"));
            u.password = password;
            return new Ok("密码重置成功", "密码重置成功");
        });
        routes.put("/customer/customer/onlyCheckSmsCode", p -> {
            String mobile = mobile(p, "mobile");
            User u = usersByMobile.get(mobile);
            if (u == null) {
                throw new Refused("该手机号未注册");
            }
            checkToken(u, p);
            useCode(mobile, str(p, "smsCode"));
            return new Ok("", "验证成功");
        });
        routes.put("/customer/customer/changeMobile", p -> {
            User u = user(p, "userId");
            String mobile = mobile(p, "mobile");
            if (mobile.equals(u.mobile)) {
                throw new Refused("新手机号不能与原手机号相同");
            }
            if (usersByMobile.containsKey(mobile)) {
                throw new Refused("该手机号已注册");
            }
            useCode(mobile, str(p, "smsCode"));
            usersByMobile.remove(u.mobile);
            u.mobile = mobile;
            usersByMobile.put(mobile, u);
            return new Ok("", "更换手机号成功");
        });
        routes.put("/customer/customer/loginOut", p -> {
            // Not enveloped: the app reads the body as a UserBean and only needs an object.
            Integer id = intOf(p.get("userId"));
            User u = id == null ? null : usersById.get(id);
            if (u == null) {
                return new Raw(new LinkedHashMap<>());
            }
            u.token = null;
            return new Raw(userJson(u));
        });
        routes.put("/customer/customer/customerInfo", p -> userJson(user(p, "userId")));
        routes.put("/customer/customer/updateCustomer", p -> {
            User u = user(p, "userId");
            String nickName = str(p, p.containsKey("nikename") ? "nikename" : "nickName");
            String headImgUrl = str(p, "headImgUrl");
            if (nickName != null && !nickName.isEmpty()) {
                u.nickName = nickName;
            }
            if (headImgUrl != null && !headImgUrl.isEmpty()) {
                u.headImgUrl = headImgUrl;
            }
            return new Ok("", "修改成功");
        });

        // ---- identity
        routes.put("/customer/customer/uploadUrl", p -> {
            Object file = p.get("multipartFile");
            if (!(file instanceof Part) || ((Part) file).bytes.length == 0) {
                throw new Refused("请选择要上传的图片");
            }
            Part part = (Part) file;
            String ext = part.filename.contains(".") ? part.filename.substring(part.filename.lastIndexOf('.') + 1) : "jpg";
            String path = "/upload/" + (nextUploadId++) + "." + ext.replaceAll("[^A-Za-z0-9]", "");
            uploads.put(path, part);
            return new Ok(IMG + path, "上传成功");
        });
        routes.put("/customer/customer/identifyCard", p -> {
            User u = user(p, "userId");
            int cardType = reqInt(p, "cardType");
            String urlP = str(p, "cardUrlP"), urlN = str(p, "cardUrlN");
            Part front = upload(urlP), back = upload(urlN);
            if (front == null || back == null || (cardType != 1 && cardType != 2)) {
                throw new Refused("识别异常");
            }
            // Fake recognition: the same images give the same result.
            int seed = Arrays.hashCode(front.bytes) * 31 + u.id;
            Map<String, Object> info = new LinkedHashMap<>();
            String name = !u.idCard.isEmpty() && !u.name.isEmpty() ? u.name : OCR_NAMES[Math.floorMod(seed, OCR_NAMES.length)];
            if (cardType == 2) {
                String idCard = !u.idCard.isEmpty() ? u.idCard : idCardNumber(seed);
                info.put("name", name);
                info.put("idCard", idCard);
                info.put("idGender", gender(idCard));
                info.put("failureTime", String.format("%04d%02d%02d", 2030 + Math.floorMod(seed, 15),
                        1 + Math.floorMod(seed >> 4, 12), 1 + Math.floorMod(seed >> 8, 28)));
                info.put("idcardUrlP", urlP);
                info.put("idcardUrlN", urlN);
                u.idOcr = info;
            } else {
                String idCard = u.idOcr != null ? (String) u.idOcr.get("idCard")
                        : !u.idCard.isEmpty() ? u.idCard : idCardNumber(seed);
                info.put("name", u.idOcr != null ? u.idOcr.get("name") : name);
                info.put("driverCard", idCard);  // a driving licence carries the ID number
                info.put("driverGender", gender(idCard));
                info.put("vehicleType", "C1");
                info.put("carIssueDate", String.format("%04d%02d%02d", 2010 + Math.floorMod(seed, 12),
                        1 + Math.floorMod(seed >> 4, 12), 1 + Math.floorMod(seed >> 8, 28)));
                info.put("carUrlP", urlP);
                info.put("carUrlN", urlN);
            }
            info.put("cardType", cardType);
            return new Ok(info, "识别成功");
        });
        routes.put("/customer/customer/addIdentifyCard", p -> {
            User u = user(p, "userId");
            for (String key : new String[]{"idName", "idCard", "idcardUrlP", "idcardUrlN", "driverCard", "carUrlP", "carUrlN"}) {
                String v = str(p, key);
                if (v == null || v.isEmpty()) {
                    throw new Refused("请完善认证信息");
                }
            }
            String driverName = str(p, "driverName");
            if (driverName != null && !driverName.isEmpty() && !driverName.equals(str(p, "idName"))) {
                throw new Refused("驾驶证与身份证姓名不一致");
            }
            u.documents = new LinkedHashMap<>(p);
            u.name = str(p, "idName");
            u.idCard = str(p, "idCard");
            u.isNameAuth = 2;
            return new Ok("", "认证成功");
        });

        // ---- cities, areas, branches
        routes.put("/product/cities/selectCities", p -> {
            String letter = Objects.toString(str(p, "firstLetter"), "");
            List<Object> out = new ArrayList<>();
            for (JsonObject c : cities) {
                if (!branchesIn("city", i(c, "id")).isEmpty() && (letter.isEmpty() || s(c, "firstLetter").equalsIgnoreCase(letter))) {
                    out.add(cityJson(c));
                }
            }
            return out;
        });
        routes.put("/product/cities/popular", p -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : cities) {
                if (c.get("popular").getAsBoolean()) {
                    out.add(cityJson(c));
                }
            }
            return out;
        });
        routes.put("/product/cities/selectCityByProvinces", p -> {
            int provinceId = reqInt(p, "provinceId");
            List<Object> out = new ArrayList<>();
            for (JsonObject c : cities) {
                if (i(c, "provinceId") == provinceId) {
                    out.add(cityJson(c));
                }
            }
            return out;
        });
        routes.put("/product/areas/selectAreasByCityId", p -> {
            int cityId = reqInt(p, "cityId");
            List<Object> out = new ArrayList<>();
            for (JsonObject a : areas) {
                if (i(a, "cityId") == cityId) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", i(a, "id"));
                    m.put("areaId", i(a, "areaId"));
                    m.put("area", s(a, "area"));
                    m.put("cityId", cityId);
                    out.add(m);
                }
            }
            return out;
        });
        routes.put("/product/branchInfo/selectBranchInfo", p -> {
            int city = optInt(p, "city", 0);
            List<Object> out = new ArrayList<>();
            for (JsonObject b : city == 0 ? branches : branchesIn("city", city)) {
                out.add(branchDot(b));
            }
            return page(out, p);
        });
        routes.put("/product/branchInfo/findRecentlyBranch", p -> {
            double lng, lat;
            try {
                lng = Double.parseDouble(str(p, "longitude"));
                lat = Double.parseDouble(str(p, "latitude"));
            } catch (RuntimeException e) {
                throw new Refused("定位信息有误");
            }
            JsonObject nearest = null;
            double best = Double.MAX_VALUE;
            for (JsonObject b : branches) {
                double km = distanceKm(lat, lng, Double.parseDouble(s(b, "latitude")), Double.parseDouble(s(b, "longitude")));
                if (km < best) {
                    best = km;
                    nearest = b;
                }
            }
            if (nearest == null) {
                throw new Refused("附近暂无门店");
            }
            Map<String, Object> m = branchDot(nearest);
            m.put("distance", Math.round(best * 10) / 10.0);
            m.put("cities", citySmall(find(cities, i(nearest, "city"))));
            return m;
        });
        routes.put("/product/branchInfo/selectBranchCount", p -> {
            List<Object> out = new ArrayList<>();
            out.add(provinceCount(0, 0, "全国", branches.size()));  // the header entry the app shows and removes
            for (JsonObject pr : provinces) {
                int count = branchesIn("province", i(pr, "id")).size();
                if (count > 0) {
                    out.add(provinceCount(i(pr, "id"), i(pr, "provinceId"), s(pr, "province"), count));
                }
            }
            return out;
        });
        routes.put("/product/branchInfo/selectAllBranch", p -> {
            User u = optionalUser(p, "customerId");
            String keywords = Objects.toString(str(p, "keywords"), "");
            int province = optInt(p, "province", 0), city = optInt(p, "city", 0), area = optInt(p, "area", 0);
            List<Object> out = new ArrayList<>();
            for (JsonObject b : branches) {
                boolean match = !keywords.isEmpty()
                        ? s(b, "name").contains(keywords) || s(b, "address").contains(keywords)
                        : (province == 0 || i(b, "province") == province) && (city == 0 || i(b, "city") == city)
                        && (area == 0 || i(b, "area") == area);
                if (match) {
                    out.add(branchFull(b, u != null && collected(u, 2, i(b, "id"))));
                }
            }
            return page(out, p);
        });
        routes.put("/product/branchInfo/findBranchInfoById", p -> {
            JsonObject b = find(branches, reqInt(p, "bId"));
            if (b == null) {
                throw new Refused("门店不存在");
            }
            // No user is sent: it counts as collected when anyone collected it (the screen opens from a favourite).
            boolean any = false;
            for (User u : usersById.values()) {
                any |= collected(u, 2, i(b, "id"));
            }
            return branchFull(b, any);
        });

        // ---- cars and prices
        routes.put("/product/carTypePrice/selectCartTypePrice", p -> {
            int branchId = optInt(p, "branchId", 0);
            int month = reqInt(p, "month");
            if (month < 1 || month > 12) {
                throw new Refused("月份有误");
            }
            if (branchId != 0 && find(branches, branchId) == null) {
                throw new Refused("门店不存在");
            }
            LocalDate today = LocalDate.now();
            YearMonth ym = YearMonth.of(month < today.getMonthValue() ? today.getYear() + 1 : today.getYear(), month);
            List<JsonObject> types = new ArrayList<>();
            for (JsonObject t : carTypes) {
                if (branchId == 0 || stock.getOrDefault(i(t, "id") + "/" + branchId, 0) > 0) {
                    types.add(t);
                }
            }
            if (types.isEmpty()) {
                types = carTypes;
            }
            List<Object> out = new ArrayList<>();  // one entry per day, in day order
            for (int day = 1; day <= ym.lengthOfMonth(); day++) {
                LocalDate date = ym.atDay(day);
                double min = Double.MAX_VALUE;
                for (JsonObject t : types) {
                    min = Math.min(min, dayPrice(t, date));
                }
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("branchId", branchId);
                m.put("date", date.toString());
                m.put("oneDaysPrice", min);
                out.add(m);
            }
            return out;
        });
        routes.put("/product/cartType/selectCartTypes", p -> {
            int branchId = optInt(p, "branchId", 0);
            List<Object> out = new ArrayList<>();
            for (JsonObject t : carTypes) {
                if (branchId == 0) {
                    int total = 0;
                    for (JsonObject b : branches) {
                        total += stock.getOrDefault(i(t, "id") + "/" + i(b, "id"), 0);
                    }
                    out.add(carTypeJson(t, total));
                } else if (stock.containsKey(i(t, "id") + "/" + branchId)) {
                    out.add(carTypeJson(t, stock.get(i(t, "id") + "/" + branchId)));
                }
            }
            return page(out, p);
        });
        routes.put("/product/cartType/selectBuyCartTypes", p -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject t : buyCarTypes) {
                out.add(t);
            }
            return page(out, p);
        });
        routes.put("/product/predetermine/addPredetermineInfo", p -> {
            String token = str(p, "token");
            if (token != null && userByToken(token) == null) {
                throw new Refused("登录已失效，请重新登录");
            }
            JsonObject type = find(buyCarTypes, optInt(p, "carType", 0));
            if (type == null) {
                throw new Refused("车型不存在");
            }
            String phone = str(p, "phone");
            if (phone == null || phone.isEmpty()) {
                throw new Refused("请填写联系电话");
            }
            Map<String, Object> lead = new LinkedHashMap<>();
            lead.put("id", leads.size() + 1);
            lead.put("phone", phone);
            lead.put("name", Objects.toString(str(p, "name"), ""));
            lead.put("carType", i(type, "id"));
            lead.put("createTime", LocalDateTime.now().format(TIME));
            leads.add(lead);
            return new Ok("预定成功", "预定成功");
        });
        routes.put("/order/order/selectPrice", p -> quote(p, user(p, "userId")));

        // ---- orders
        routes.put("/order/order/createOrder", p -> {
            User u = user(p, "userId");
            if (u.isNameAuth != 2) {
                throw new Refused("请先完成实名认证");
            }
            Map<String, Object> q = quote(p, u);
            String key = q.get("carTypeId") + "/" + q.get("takeCarStores");
            int units = stock.getOrDefault(key, 0);
            if (units <= 0) {
                throw new Refused("该门店此车型已租完");
            }
            stock.put(key, units - 1);
            return new Ok(orderJson(placeOrder(q, 2, Objects.toString(str(p, "payType"), "CashPay"),
                    Objects.toString(str(p, "clientType"), ""))), "下单成功");
        });
        routes.put("/order/order/selectOrders", p -> {
            User u = user(p, "userId");
            int status = optInt(p, "status", 0);
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> o : orders.values()) {
                if (o.get("userId").equals(u.id) && (status == 0 || o.get("status").equals(status))) {
                    out.add(orderJson(o));
                }
            }
            Collections.reverse(out);  // newest first
            return out;
        });
        routes.put("/order/order/selectOrderDetail", p -> {
            Map<String, Object> o = orders.get(intOf(p.get("oId")));
            String token = str(p, "token");
            if (token != null) {
                User u = userByToken(token);
                if (u == null) {
                    throw new Refused("登录已失效，请重新登录");
                }
                if (o != null && !o.get("userId").equals(u.id)) {
                    o = null;
                }
            }
            if (o == null) {
                throw new Refused("订单不存在");
            }
            return orderJson(o);
        });

        // ---- favourites, camps
        routes.put("/product/collection/addCollection", p -> {
            User u = user(p, "customerId");
            return new Ok(addCollection(u, reqInt(p, "type"), reqInt(p, "dataId")), "收藏成功");
        });
        routes.put("/product/collection/delCollection", p -> {
            User u = user(p, "customerId");
            int type = reqInt(p, "type"), dataId = reqInt(p, "dataId");
            int before = u.collections.size();
            u.collections.removeIf(c -> c.get("type").equals(type) && c.get("dataId").equals(dataId));
            return new Ok(before - u.collections.size(), "已取消收藏");
        });
        routes.put("/product/collection/selectCollection", p -> {
            User u = user(p, "customerId");
            int type = reqInt(p, "type");
            List<Object> out = new ArrayList<>();
            for (Map<String, Object> c : u.collections) {
                if (!c.get("type").equals(type)) {
                    continue;
                }
                int dataId = (Integer) c.get("dataId");
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("collectionId", c.get("id"));
                m.put("type", type);
                m.put("dataId", dataId);
                m.put("createTime", c.get("createTime"));
                if (type == 1) {
                    m.put("id", c.get("id"));
                    m.put("camp", campJson(find(camps, dataId)));
                } else {
                    m.put("id", c.get("id"));
                    m.put("branchInfo", branchFull(find(branches, dataId), true));
                }
                out.add(m);
            }
            Collections.reverse(out);  // newest first
            return out;
        });
        routes.put("/camp/selectCamp", p -> {
            List<Object> out = new ArrayList<>();
            for (JsonObject c : camps) {
                out.add(campJson(c));
            }
            return page(out, p);
        });

        // ---- banners, counters
        routes.put("/product/advertising/selectAllAdByLocation", p -> {
            int location = optInt(p, "adLocation", 1);
            List<Object> out = new ArrayList<>();
            for (JsonObject b : banners) {
                if (i(b, "adLocation") == location) {
                    Map<String, Object> m = new LinkedHashMap<>();
                    m.put("id", i(b, "id"));
                    m.put("name", s(b, "name"));
                    m.put("image", IMG + "/img/banner-" + i(b, "id") + ".png");
                    m.put("adUrl", s(b, "adUrl"));
                    m.put("adLocation", location);
                    m.put("clickTimes", adClicks.getOrDefault(i(b, "id"), 0));
                    out.add(m);
                }
            }
            return out;
        });
        routes.put("/product/advertising/addClickTimes", p -> {
            JsonObject b = find(banners, optInt(p, "aId", 0));
            if (b == null) {
                throw new Refused("广告不存在");
            }
            return new Ok(String.valueOf(adClicks.merge(i(b, "id"), 1, Integer::sum)), "操作成功");
        });
        routes.put("/product/modelClickCount/addClickCount", p ->
                new Ok(clickCounts.merge(reqInt(p, "type"), 1, Integer::sum), "操作成功"));
        routes.put("/product/modelClickCount/findAllCount", p -> {
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("clickCount", clickCounts.values().stream().mapToInt(Integer::intValue).sum());
            m.put("customerCount", usersById.size());
            return m;
        });
        routes.put("/product/app/autoUpdate/latestVersion", p -> data.get("appVersion"));  // for UpdateVersion
    }

    // ------------------------------------------------------------------ users, codes

    private User newUser(String mobile) {
        User u = new User();
        u.id = nextUserId++;
        u.mobile = mobile;
        u.name = mobile.substring(0, 3) + "****" + mobile.substring(7);
        u.nickName = "用户" + mobile.substring(7);
        usersByMobile.put(mobile, u);
        usersById.put(u.id, u);
        return u;
    }

    private static User loggedIn(User u) {
        if (u.token == null) {
            u.token = UUID.randomUUID().toString().replace("-", "");
        }
        return u;
    }

    private void sendCode(String mobile) {
        String code = String.valueOf(100000 + random.nextInt(900000));
        smsCodes.put(mobile, code);
        System.out.println("[sms] to " + mobile + ": code " + code);
    }

    private void useCode(String mobile, String code) {
        String sent = smsCodes.get(mobile);
        if (sent == null) {
            throw new Refused("请先获取验证码");
        }
        if (!sent.equals(code)) {
            throw new Refused("验证码错误");
        }
        smsCodes.remove(mobile);
    }

    private static String mobile(Map<String, Object> p, String key) {
        String mobile = str(p, key);
        if (mobile == null || !MOBILE.matcher(mobile).matches()) {
            throw new Refused("请输入正确的手机号");
        }
        return mobile;
    }

    /** The user named by id (userId or customerId); a token, when sent, must be that user's. */
    private User user(Map<String, Object> p, String key) {
        User u = optionalUser(p, key);
        if (u == null) {
            throw new Refused("用户不存在，请重新登录");
        }
        return u;
    }

    private User optionalUser(Map<String, Object> p, String key) {
        Integer id = intOf(p.get(key));
        User u = id == null ? null : usersById.get(id);
        if (u != null) {
            checkToken(u, p);
        }
        return u;
    }

    private static void checkToken(User u, Map<String, Object> p) {
        if (p.containsKey("token") && !Objects.equals(str(p, "token"), u.token)) {
            throw new Refused("登录已失效，请重新登录");
        }
    }

    private User userByToken(String token) {
        for (User u : usersById.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    private static Map<String, Object> userJson(User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", u.id);
        if (u.token != null) {
            m.put("token", u.token);
        }
        m.put("mobile", u.mobile);
        m.put("name", u.name);
        m.put("nickName", u.nickName);
        m.put("idCard", u.idCard);
        m.put("headImgUrl", u.headImgUrl);
        m.put("balance", u.balance);
        m.put("identity", u.identity);
        m.put("isNameAuth", u.isNameAuth);
        return m;
    }

    private Part upload(String url) {
        return url == null || !url.startsWith(IMG + "/upload/") ? null : uploads.get(url.substring(IMG.length()));
    }

    /** An 18-digit ID number with a valid check digit. */
    private static String idCardNumber(int seed) {
        String body = String.format("440305%04d%02d%02d%03d", 1970 + Math.floorMod(seed, 30), 1 + Math.floorMod(seed >> 5, 12),
                1 + Math.floorMod(seed >> 9, 28), Math.floorMod(seed >> 14, 1000));
        int[] weights = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int k = 0; k < 17; k++) {
            sum += (body.charAt(k) - '0') * weights[k];
        }
        return body + "10X98765432".charAt(sum % 11);
    }

    private static String gender(String idCard) {
        return idCard.length() >= 17 && Character.isDigit(idCard.charAt(16)) && (idCard.charAt(16) - '0') % 2 == 0 ? "女" : "男";
    }

    // ------------------------------------------------------------------ favourites

    private Object addCollection(User u, int type, int dataId) {
        if (type == 1 ? find(camps, dataId) == null : type != 2 || find(branches, dataId) == null) {
            throw new Refused("收藏对象不存在");
        }
        for (Map<String, Object> c : u.collections) {
            if (c.get("type").equals(type) && c.get("dataId").equals(dataId)) {
                return c.get("id");  // already there
            }
        }
        Map<String, Object> c = new LinkedHashMap<>();
        c.put("id", nextCollectionId++);
        c.put("type", type);
        c.put("dataId", dataId);
        c.put("createTime", LocalDateTime.now().format(TIME));
        u.collections.add(c);
        return c.get("id");
    }

    private static boolean collected(User u, int type, int dataId) {
        for (Map<String, Object> c : u.collections) {
            if (c.get("type").equals(type) && c.get("dataId").equals(dataId)) {
                return true;
            }
        }
        return false;
    }

    // ------------------------------------------------------------------ prices, orders

    private Map<String, Object> quote(Map<String, Object> p, User u) {
        JsonObject type = find(carTypes, optInt(p, "carTypeId", 0));
        if (type == null) {
            throw new Refused("车型不存在");
        }
        JsonObject take = find(branches, optInt(p, "takeCarStores", 0));
        if (take == null) {
            throw new Refused("取车门店不存在");
        }
        int alsoId = optInt(p, "alsoCarStores", 0);
        JsonObject also = alsoId == 0 ? take : find(branches, alsoId);
        if (also == null) {
            throw new Refused("还车门店不存在");
        }
        LocalDateTime from = time(str(p, "takeCarTime")), to = time(str(p, "alsoCarTime"));
        if (!to.isAfter(from)) {
            throw new Refused("还车时间须晚于取车时间");
        }
        // Whole days between the dates, one more when the return is 4 hours or more later in the day (as the app counts).
        int days = (int) ChronoUnit.DAYS.between(from.toLocalDate(), to.toLocalDate());
        if (to.toLocalTime().toSecondOfDay() - from.toLocalTime().toSecondOfDay() >= 4 * 3600) {
            days++;
        }
        days = Math.max(days, 1);
        double lease = 0;
        for (int k = 0; k < days; k++) {
            lease += dayPrice(type, from.toLocalDate().plusDays(k));
        }
        lease = round2(lease);
        double discount = u.identity == 2 ? 0.85 : u.identity == 3 ? 0.5 : 1;  // member 8.5折, car owner 5折
        double discounted = round2(lease * discount);
        double deposit = d(type, "leaseDeposit");
        JsonObject fees = data.getAsJsonObject("relocationFee");
        double mobilize = i(take, "id") == i(also, "id") ? 0
                : d(fees, i(take, "city") == i(also, "city") ? "sameCity" : "otherCity");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("userId", u.id);
        m.put("carTypeId", i(type, "id"));
        m.put("takeCarStores", i(take, "id"));
        m.put("alsoCarStores", i(also, "id"));
        m.put("takeCarTime", from.format(TIME));
        m.put("alsoCarTime", to.format(TIME));
        m.put("dayS", days);
        m.put("leasePrice", lease);
        m.put("discount", discount);
        m.put("discountOrderAmount", discounted);
        m.put("leaseDeposit", deposit);
        m.put("mobilizePrice", mobilize);
        m.put("orderAmount", round2(lease + deposit + mobilize));
        m.put("paymentAmount", round2(discounted + deposit + mobilize));
        m.put("token", u.token);
        return m;
    }

    /** Stores an order from a price quote; status 2 = 待支付 (1 待出行, 6 出行中, 5 已完成). */
    private Map<String, Object> placeOrder(Map<String, Object> q, int status, String payType, String clientType) {
        LocalDateTime now = LocalDateTime.now();
        int id = nextOrderId++;
        Map<String, Object> o = new LinkedHashMap<>(q);
        o.remove("token");
        o.put("id", id);
        o.put("orderNumber", Long.parseLong(now.format(NUMBER_TIME) + String.format("%04d", id)));  // OrderBean reads a long
        o.put("status", status);
        o.put("createdAt", now.format(TIME));
        o.put("payType", payType);
        o.put("clientType", clientType);
        o.put("getCity", s(find(cities, i(find(branches, (Integer) q.get("takeCarStores")), "city")), "city"));
        o.put("toCity", s(find(cities, i(find(branches, (Integer) q.get("alsoCarStores")), "city")), "city"));
        orders.put(id, o);
        return o;
    }

    private static LocalDateTime time(String text) {
        Matcher m = text == null ? null : APP_TIME.matcher(text.trim());
        if (m == null || !m.matches()) {
            throw new Refused("时间格式有误");
        }
        int month = Integer.parseInt(m.group(2)), day = Integer.parseInt(m.group(3));
        int hour = Integer.parseInt(m.group(4)), minute = Integer.parseInt(m.group(5));
        if (month < 1 || day < 1 || day > 31 || hour > 23 || minute > 59) {
            throw new Refused("时间格式有误");
        }
        // Month 13 (the app's own roll-over) is taken as January of the next year.
        return LocalDateTime.of(Integer.parseInt(m.group(1)), 1, 1, hour, minute).plusMonths(month - 1).plusDays(day - 1);
    }

    /** The car type's per-day price on that date, after the first price-calendar rule that applies. */
    private double dayPrice(JsonObject type, LocalDate date) {
        double factor = 1;
        String monthDay = String.format("%02d-%02d", date.getMonthValue(), date.getDayOfMonth());
        for (JsonElement e : data.getAsJsonArray("priceCalendar")) {
            JsonObject rule = e.getAsJsonObject();
            if (contains(rule.getAsJsonArray("dates"), monthDay)
                    || contains(rule.getAsJsonArray("weekdays"), String.valueOf(date.getDayOfWeek().getValue()))) {
                factor = d(rule, "factor");
                break;
            }
        }
        return round2(d(type, "oneDaysPrice") * factor);
    }

    private static boolean contains(JsonArray array, String value) {
        if (array != null) {
            for (JsonElement e : array) {
                if (e.getAsString().equals(value)) {
                    return true;
                }
            }
        }
        return false;
    }

    private Map<String, Object> orderJson(Map<String, Object> o) {
        Map<String, Object> m = new LinkedHashMap<>(o);
        int typeId = (Integer) o.get("carTypeId"), takeId = (Integer) o.get("takeCarStores");
        m.put("productCarType", carTypeJson(find(carTypes, typeId), stock.getOrDefault(typeId + "/" + takeId, 0)));
        m.put("productBranchInfGet", branchDot(find(branches, takeId)));
        m.put("productBranchInfTo", branchDot(find(branches, (Integer) o.get("alsoCarStores"))));
        return m;
    }

    // ------------------------------------------------------------------ JSON of the reference data

    private List<JsonObject> list(String key) {
        List<JsonObject> out = new ArrayList<>();
        if (data.has(key)) {
            for (JsonElement e : data.getAsJsonArray(key)) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject find(List<JsonObject> list, int id) {
        for (JsonObject o : list) {
            if (i(o, "id") == id) {
                return o;
            }
        }
        return null;
    }

    private List<JsonObject> branchesIn(String key, int id) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject b : branches) {
            if (i(b, key) == id) {
                out.add(b);
            }
        }
        return out;
    }

    private static Map<String, Object> cityJson(JsonObject c) {
        Map<String, Object> m = citySmall(c);
        m.put("provinceId", i(c, "provinceId"));
        m.put("firstLetter", s(c, "firstLetter"));
        return m;
    }

    private static Map<String, Object> citySmall(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i(c, "id"));
        m.put("cityId", i(c, "cityId"));
        m.put("city", s(c, "city"));
        return m;
    }

    private static Map<String, Object> provinceCount(int id, int provinceId, String name, int count) {
        Map<String, Object> province = new LinkedHashMap<>();
        province.put("id", id);
        province.put("provinceId", provinceId);
        province.put("province", name);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("provinces", province);
        m.put("count", count);
        return m;
    }

    /** A branch as DotBean / StoreBean / the order's branch read it. */
    private static Map<String, Object> branchDot(JsonObject b) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", i(b, "id"));
        m.put("name", s(b, "name"));
        m.put("address", s(b, "address"));
        m.put("mobile", s(b, "mobile"));
        m.put("latitude", s(b, "latitude"));
        m.put("longitude", s(b, "longitude"));
        m.put("businessStartTime", s(b, "businessStartTime"));
        m.put("businessEndTime", s(b, "businessEndTime"));
        return m;
    }

    /** A branch as BranchBean and CollectionBean.branchInfo read it ("logitude" and "images2" are the app's keys). */
    private Map<String, Object> branchFull(JsonObject b, boolean collected) {
        Map<String, Object> m = branchDot(b);
        int id = i(b, "id");
        m.put("logitude", s(b, "longitude"));
        m.put("images", Arrays.asList(IMG + "/img/branch-" + id + "-1.png", IMG + "/img/branch-" + id + "-2.png"));
        m.put("images2", IMG + "/img/branch-" + id + "-1.png");
        m.put("principal", Collections.singletonMap("nickname", s(b, "principal")));
        m.put("isCollection", collected ? 1 : 0);
        m.put("province", i(b, "province"));
        m.put("city", i(b, "city"));
        m.put("area", i(b, "area"));
        m.put("cities", citySmall(find(cities, i(b, "city"))));
        return m;
    }

    /** A rental car type as CarTypes reads it: specs and is* flags are numbers, count = units in stock. */
    private static JsonObject carTypeJson(JsonObject t, int count) {
        JsonObject copy = t.deepCopy();
        copy.remove("stock");
        copy.addProperty("count", count);
        return copy;
    }

    private static Map<String, Object> campJson(JsonObject c) {
        Map<String, Object> m = new LinkedHashMap<>();
        int id = i(c, "id");
        m.put("id", id);
        m.put("name", s(c, "name"));
        m.put("address", s(c, "address"));
        m.put("mobile", s(c, "mobile"));
        m.put("latitude", s(c, "latitude"));
        m.put("longitude", s(c, "longitude"));
        m.put("browseCount", i(c, "browseCount"));
        m.put("createTime", s(c, "createTime"));
        m.put("firstFigureList", IMG + "/img/camp-" + id + "-1.png," + IMG + "/img/camp-" + id + "-2.png");
        return m;
    }

    // ------------------------------------------------------------------ small helpers

    private static List<Object> page(List<Object> all, Map<String, Object> p) {
        int page = Math.max(optInt(p, "page", 1), 1), rows = optInt(p, "rows", 10);
        if (rows <= 0) {
            rows = 10;
        }
        int from = (int) Math.min((long) (page - 1) * rows, all.size());
        return new ArrayList<>(all.subList(from, Math.min(from + rows, all.size())));
    }

    /** Numbers may come as JSON numbers or numeric strings. */
    private static Integer intOf(Object v) {
        if (v instanceof Number) {
            return ((Number) v).intValue();
        }
        if (v instanceof String) {
            try {
                return (int) Double.parseDouble(((String) v).trim());
            } catch (NumberFormatException e) {
                return null;
            }
        }
        return null;
    }

    private static int reqInt(Map<String, Object> p, String key) {
        Integer v = intOf(p.get(key));
        if (v == null) {
            throw new Refused("参数错误");
        }
        return v;
    }

    private static int optInt(Map<String, Object> p, String key, int otherwise) {
        Integer v = intOf(p.get(key));
        return v == null ? otherwise : v;
    }

    private static String str(Map<String, Object> p, String key) {
        Object v = p.get(key);
        if (v instanceof Double && (Double) v == Math.rint((Double) v) && !((Double) v).isInfinite()) {
            return String.valueOf(((Double) v).longValue());
        }
        return v == null || v instanceof Part ? null : v.toString().trim();
    }

    private static int i(JsonObject o, String key) {
        return o.get(key).getAsInt();
    }

    private static double d(JsonObject o, String key) {
        return o.get(key).getAsDouble();
    }

    private static String s(JsonObject o, String key) {
        return o.get(key).getAsString();
    }

    private static double round2(double v) {
        return Math.round(v * 100) / 100.0;
    }

    private static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double a = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLng / 2), 2);
        return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
    }
}
