/*
 * Stand-in for the app's backend server, which can't be reached here. A small HTTP server on
 * 127.0.0.1 answers the calls in ApiService: users, tokens and reset codes live in memory, and the
 * catalogue (categories, diets, workouts) comes from catalogue.json on the classpath. Each picture
 * that the catalogue names is answered with picture.png, one plain placeholder image.
 */
package backend;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executors;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class FitnessBackend {

    private static final Gson GSON = new Gson();
    private static final SecureRandom RANDOM = new SecureRandom();
    /** Users by lower-cased e-mail, and the e-mail that each token was given to. */
    private static final Map<String, User> USERS = new HashMap<>();
    private static final Map<String, String> TOKENS = new HashMap<>();
    /** Signs the messenger's user hash (profile field "loggedINN"). */
    private static final byte[] HASH_SECRET = new byte[32];
    private static String baseUrl;
    private static String catalogueText;
    private static byte[] picture;

    private static final class User {
        String fullname;
        String email;
        String password;
        String packageId = "";
        String resetCode;
    }

    private FitnessBackend() {
    }

    public static synchronized String start() {
        if (baseUrl != null) {
            return baseUrl;
        }
        try {
            final HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
            server.createContext("/", FitnessBackend::handle);
            server.setExecutor(Executors.newCachedThreadPool(runnable -> {
                Thread thread = new Thread(runnable, "FitnessBackend");
                thread.setDaemon(true);
                return thread;
            }));
            // The dispatcher thread takes its daemon flag from the thread that starts the server,
            // so a daemon starts it and the server never keeps the JVM alive.
            Thread starter = new Thread(server::start);
            starter.setDaemon(true);
            starter.start();
            starter.join();
            RANDOM.nextBytes(HASH_SECRET);
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
            try (InputStream in = FitnessBackend.class.getResourceAsStream("/catalogue.json")) {
                catalogueText = new String(in.readAllBytes(), StandardCharsets.UTF_8).replace("{base}", url);
            }
            try (InputStream in = FitnessBackend.class.getResourceAsStream("/picture.png")) {
                picture = in.readAllBytes();
            }
            baseUrl = url;
            System.setProperty("api.base.url", url);
            return url;
        } catch (IOException | InterruptedException e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    public static String resetCodeFor(String email) {
        synchronized (USERS) {
            User user = USERS.get(email.toLowerCase());
            return user == null ? null : user.resetCode;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        if (exchange.getRequestMethod().equals("GET") && path.endsWith(".jpg")
                && catalogueText.contains("\"" + baseUrl + path.substring(1) + "\"")) {
            send(exchange, 200, "image/png", picture);
            return;
        }
        int status = 200;
        Object body;
        try {
            synchronized (USERS) {
                String route = exchange.getRequestMethod() + " " + exchange.getRequestURI().getPath();
                Map<String, String> form = form(exchange);
                User user = USERS.get(TOKENS.getOrDefault(
                        String.valueOf(exchange.getRequestHeaders().getFirst("Authorization")), ""));
                body = answer(route, form, user, exchange.getRequestURI().getRawQuery());
            }
        } catch (Failure failure) {
            status = failure.status;
            body = reply(failure.status, failure.getMessage());
        } catch (RuntimeException e) {
            e.printStackTrace();
            status = 500;
            body = reply(500, "Server error");
        }
        send(exchange, status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange exchange, int status, String type, byte[] bytes) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static Object answer(String route, Map<String, String> form, User user, String query) {
        switch (route) {
            case "POST /api/v1/register": {
                String email = required(form, "email");
                if (USERS.containsKey(email.toLowerCase())) {
                    throw new Failure(400, "User already exists");
                }
                User created = new User();
                created.fullname = form.getOrDefault("fullname", "");
                created.email = email;
                created.password = required(form, "password");
                USERS.put(email.toLowerCase(), created);
                JsonObject reply = reply(200, "All good");
                reply.addProperty("result", "User registered");
                reply.addProperty("token", newToken(created));
                return reply;
            }
            case "POST /api/v1/login": {
                User found = USERS.get(form.getOrDefault("username", "").toLowerCase());
                if (found == null || !found.password.equals(form.get("password"))) {
                    throw new Failure(401, "Wrong e-mail or password");
                }
                JsonObject reply = reply(200, "All good");
                reply.addProperty("name", found.fullname);
                reply.addProperty("token", newToken(found));
                return reply;
            }
            case "POST /api/v1/askreset": {
                String name = form.containsKey("email") ? form.get("email") : form.getOrDefault("username", "");
                User found = USERS.get(name.toLowerCase());
                if (found == null) {
                    throw new Failure(400, "User does not exist");
                }
                found.resetCode = String.format("%06d", RANDOM.nextInt(1000000));
                System.out.println("FitnessBackend: password reset code for " + found.email + ": " + found.resetCode);
                return reply(200, "All good");
            }
            case "POST /api/v1/resetPassword": {
                User found = USERS.get(form.getOrDefault("email", "").toLowerCase());
                if (found == null || found.resetCode == null || !found.resetCode.equals(form.get("code"))) {
                    throw new Failure(400, "Invalid code");
                }
                found.password = required(form, "newPassword");
                found.resetCode = null;
                return reply(200, "All good");
            }
            case "POST /api/v1/updatePassword":
                if (!signedIn(user).password.equals(form.get("currentpassword"))) {
                    throw new Failure(401, "Wrong password");
                }
                user.password = required(form, "password");
                return reply(200, "All good");
            case "GET /api/v1/profile": {
                JsonObject profile = new JsonObject();
                profile.addProperty("email", signedIn(user).email);
                profile.addProperty("fullname", user.fullname);
                profile.addProperty("loggedIN", "true");
                profile.addProperty("loggedINN", userHash(user.email));
                profile.addProperty("packageID", user.packageId);
                return profile;
            }
            case "POST /api/v1/profile":
                signedIn(user).fullname = required(form, "fullname");
                return reply(200, "All good");
            case "GET /api/v1/categories":
            case "GET /api/v1/diets":
            case "GET /api/v1/workout": {
                JsonElement items = catalogue().get(route.substring(route.lastIndexOf('/') + 1));
                if (!signedIn(user).packageId.isEmpty()) {
                    unlock(items);
                }
                return items;
            }
            case "POST /api/v1/payments/subscribe/google": {
                signedIn(user);
                JsonObject purchase;
                try {
                    String json = new String(Base64.getMimeDecoder().decode(required(form, "receipt")), StandardCharsets.UTF_8);
                    purchase = GSON.fromJson(json, JsonObject.class);
                } catch (RuntimeException e) {
                    throw new Failure(400, "Invalid receipt");
                }
                JsonElement product = purchase == null ? null : purchase.get("productId");
                if (product == null || !catalogue().getAsJsonArray("packages").contains(product)) {
                    throw new Failure(400, "Unknown product");
                }
                user.packageId = product.getAsString();
                return reply(200, "All good");
            }
            case "GET /get_video_info": {
                String id = query == null ? "" : form(query).getOrDefault("video_id", "");
                JsonObject catalogue = catalogue();
                for (JsonElement day : days(catalogue)) {
                    for (JsonElement exercise : day.getAsJsonObject().getAsJsonArray("exercises")) {
                        if (exercise.getAsJsonObject().get("id").getAsString().equals(id)) {
                            return exercise.getAsJsonObject().get("videoLink");
                        }
                    }
                }
                throw new Failure(404, "No such video");
            }
            default:
                throw new Failure(404, "Not found");
        }
    }

    /** The categories and the workout days: everything that holds exercises. */
    private static JsonArray days(JsonObject catalogue) {
        JsonArray days = new JsonArray();
        days.addAll(catalogue.getAsJsonArray("categories"));
        for (JsonElement workout : catalogue.getAsJsonArray("workout")) {
            days.addAll(workout.getAsJsonObject().getAsJsonArray("days"));
        }
        return days;
    }

    /** A fresh copy each time, so unlocking it for one user leaves the others' view alone. */
    private static JsonObject catalogue() {
        JsonObject catalogue = GSON.fromJson(catalogueText, JsonObject.class);
        for (JsonElement category : catalogue.getAsJsonArray("categories")) {
            JsonObject object = category.getAsJsonObject();
            object.addProperty("count", object.getAsJsonArray("exercises").size());
        }
        return catalogue;
    }

    private static void unlock(JsonElement element) {
        if (element.isJsonArray()) {
            for (JsonElement item : element.getAsJsonArray()) {
                unlock(item);
            }
        } else if (element.isJsonObject()) {
            JsonObject object = element.getAsJsonObject();
            if (object.has("locked")) {
                object.addProperty("locked", false);
            }
            for (Map.Entry<String, JsonElement> entry : object.entrySet()) {
                unlock(entry.getValue());
            }
        }
    }

    private static User signedIn(User user) {
        if (user == null) {
            throw new Failure(401, "Unauthorized");
        }
        return user;
    }

    private static String newToken(User user) {
        byte[] bytes = new byte[24];
        RANDOM.nextBytes(bytes);
        String token = hex(bytes);
        TOKENS.put(token, user.email.toLowerCase());
        return token;
    }

    private static String userHash(String email) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(HASH_SECRET, "HmacSHA256"));
            return hex(mac.doFinal(email.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String hex(byte[] bytes) {
        StringBuilder builder = new StringBuilder();
        for (byte b : bytes) {
            builder.append(String.format("%02x", b));
        }
        return builder.toString();
    }

    private static JsonObject reply(int code, String error) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", code);
        reply.addProperty("error", error);
        return reply;
    }

    private static String required(Map<String, String> form, String field) {
        String value = form.get(field);
        if (value == null || value.isEmpty()) {
            throw new Failure(400, "Missing " + field);
        }
        return value;
    }

    private static Map<String, String> form(HttpExchange exchange) throws IOException {
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        exchange.getRequestBody().transferTo(buffer);
        return form(buffer.toString(StandardCharsets.UTF_8));
    }

    private static Map<String, String> form(String encoded) {
        Map<String, String> fields = new HashMap<>();
        for (String pair : encoded.split("&")) {
            int equals = pair.indexOf('=');
            if (equals > 0) {
                fields.put(URLDecoder.decode(pair.substring(0, equals), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(equals + 1), StandardCharsets.UTF_8));
            }
        }
        return fields;
    }

    private static final class Failure extends RuntimeException {
        final int status;

        Failure(int status, String message) {
            super(message);
            this.status = status;
        }
    }
}
