/*
 * Stands in for the weather and time-zone web services the app calls (api.openweathermap.org and
 * api.timezonedb.com), for tests and the start command, on this machine only. The app reaches it
 * as an HTTP proxy, so requests carry absolute URIs and are routed on host and path. Answers are
 * computed, not canned: the nearest place from places.csv (class path resource), the clock, the
 * units and the count all change them. Only the JDK is used.
 */
package weatherservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.*;
import java.time.*;
import java.time.format.DateTimeFormatter;
import java.util.*;
import java.util.concurrent.*;
import static java.nio.charset.StandardCharsets.UTF_8;

public class WeatherServer {
    record Place(int id, String name, String country, double lat, double lon, ZoneId zone, double mean, double amp, double hum) {}
    record Wx(double temp, int hum, int clouds, double wind, int deg, int pressure, int code, String desc, String icon) {}

    enum Units {
        METRIC("metric", "celsius", "m/s"), IMPERIAL("imperial", "fahrenheit", "mph"), STANDARD("kelvin", "kelvin", "m/s");
        final String current, forecast, speed;
        Units(String c, String f, String s) { current = c; forecast = f; speed = s; }
        double t(double c) { return this == METRIC ? c : this == IMPERIAL ? c * 9 / 5 + 32 : c + 273.15; }
        double v(double ms) { return this == IMPERIAL ? ms * 2.23694 : ms; }
    }

    private static final DateTimeFormatter ISO = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss");
    private static final String XML = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n";
    private static final String[] COMPASS = {"N", "NNE", "NE", "ENE", "E", "ESE", "SE", "SSE",
            "S", "SSW", "SW", "WSW", "W", "WNW", "NW", "NNW"};
    private static final String[] COMPASS_NAMES = {"North", "North-northeast", "Northeast", "East-northeast",
            "East", "East-southeast", "Southeast", "South-southeast", "South", "South-southwest", "Southwest",
            "West-southwest", "West", "West-northwest", "Northwest", "North-northwest"};
    private static final double[] BEAUFORT = {0.5, 1.6, 3.4, 5.5, 8.0, 10.8, 13.9, 17.2, 20.8, 24.5, 28.5, 32.7};
    private static final String[] BEAUFORT_NAMES = {"Calm", "Light air", "Light breeze", "Gentle Breeze",
            "Moderate breeze", "Fresh Breeze", "Strong breeze", "High wind, near gale", "Gale", "Severe Gale",
            "Storm", "Violent Storm", "Hurricane"};
    private static final Map<Integer, String> DESC = Map.of(500, "light rain", 501, "moderate rain", 600, "light snow",
            800, "clear sky", 801, "few clouds", 802, "scattered clouds", 803, "broken clouds", 804, "overcast clouds");

    private final List<Place> places = loadPlaces();
    private volatile Clock clock;
    private HttpServer server;
    private ExecutorService pool;

    public WeatherServer() { this(Clock.systemUTC()); }
    public WeatherServer(Clock clock) { this.clock = clock; }
    public void setClock(Clock clock) { this.clock = clock; }

    /** Starts a server on 127.0.0.1 (port 0 = any free port) using the system UTC clock. */
    public static WeatherServer start(int port) { return new WeatherServer().listen(port); }

    /** Binds this instance to 127.0.0.1:port and starts serving. */
    public WeatherServer listen(int port) {
        try { server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 64); }
        catch (IOException e) { throw new UncheckedIOException(e); }
        pool = Executors.newFixedThreadPool(8, r -> { Thread t = new Thread(r, "weather-stub"); t.setDaemon(true); return t; });
        server.setExecutor(pool);
        server.createContext("/", this::handle);
        server.start();
        return this;
    }

    public int port() { return server.getAddress().getPort(); }
    public void stop() { server.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) {
        WeatherServer s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8089);
        System.out.println("WeatherServer listening on 127.0.0.1:" + s.port());
    }

    private void handle(HttpExchange ex) throws IOException {
        try (ex) {
            URI uri = ex.getRequestURI();
            String host = uri.getHost() != null ? uri.getHost() : String.valueOf(ex.getRequestHeaders().getFirst("Host"));
            host = host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = uri.getPath() == null || uri.getPath().isEmpty() ? "/" : uri.getPath().replaceFirst("(.)/$", "$1");
            Map<String, String> q = query(uri.getRawQuery());
            int status = 200;
            String body;
            try {
                // Any appid or key parameter is ignored, and the body is always XML.
                // OpenWeatherMap requires appid and answers in JSON unless mode=xml is given, and
                // TimeZoneDB requires a key.
                body = switch (host + path) {
                    case "api.openweathermap.org/data/2.5/weather" -> current(q);
                    case "api.openweathermap.org/data/2.5/forecast" -> forecast(q);
                    case "api.openweathermap.org/data/2.5/forecast/daily" -> daily(q);
                    case "api.timezonedb.com/" -> timezone(q);
                    default -> { status = 404; yield error(404, "Not found"); }
                };
            } catch (IllegalArgumentException e) { status = 400; body = error(400, e.getMessage()); }
            catch (RuntimeException e) { status = 500; body = error(500, "Internal error"); }
            byte[] b = (XML + body + "\n").getBytes(UTF_8);
            ex.getResponseHeaders().set("Content-Type", "text/xml; charset=utf-8");
            boolean head = "HEAD".equals(ex.getRequestMethod());
            ex.sendResponseHeaders(status, head ? -1 : b.length);
            if (!head) ex.getResponseBody().write(b);
        }
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> m = new HashMap<>();
        if (raw != null) for (String kv : raw.split("&")) {
            int i = kv.indexOf('=');
            m.putIfAbsent(URLDecoder.decode(i < 0 ? kv : kv.substring(0, i), UTF_8), i < 0 ? "" : URLDecoder.decode(kv.substring(i + 1), UTF_8));
        }
        return m;
    }

    private static String error(int code, String msg) { return f("<ClientError><cod>%d</cod><message>%s</message></ClientError>", code, esc(msg)); }

    private String current(Map<String, String> q) {
        Place p = nearest(q, "lon");
        Units u = units(q);
        Instant now = clock.instant();
        Wx w = weather(p, now);
        long slot = now.getEpochSecond() / 10800;
        double lo = w.temp() - 1 - hash(p.name(), slot, 7), hi = w.temp() + 1 + hash(p.name(), slot, 8);
        String[] sun = sun(p, now.atZone(p.zone()).toLocalDate());
        String last = ISO.format(LocalDateTime.ofEpochSecond(now.getEpochSecond() / 600 * 600, 0, ZoneOffset.UTC));
        return f("<current><city id=\"%d\" name=\"%s\"><coord lon=\"%s\" lat=\"%s\"/><country>%s</country>"
                        + "<sun rise=\"%s\" set=\"%s\"/></city><temperature value=\"%.1f\" min=\"%.1f\" max=\"%.1f\" unit=\"%s\"/>"
                        + "<humidity value=\"%d\" unit=\"%%\"/><pressure value=\"%d\" unit=\"hPa\"/>"
                        + "<wind><speed value=\"%.1f\" unit=\"%s\" name=\"%s\"/><direction value=\"%d\" code=\"%s\" name=\"%s\"/></wind>"
                        + "<clouds value=\"%d\" name=\"%s\"/><precipitation mode=\"%s\"/><weather number=\"%d\" value=\"%s\" icon=\"%s\"/>"
                        + "<lastupdate value=\"%s\"/></current>",
                p.id(), esc(p.name()), p.lon(), p.lat(), p.country(), sun[0], sun[1], u.t(w.temp()), u.t(lo), u.t(hi), u.current,
                w.hum(), w.pressure(), u.v(w.wind()), u.speed, beaufort(w.wind()), w.deg(), compass(w.deg(), COMPASS),
                compass(w.deg(), COMPASS_NAMES), w.clouds(), cloudName(w.clouds()), w.code() / 100 == 6 ? "snow" : w.code() / 100 == 5 ? "rain" : "no",
                w.code(), w.desc(), w.icon(), last);
    }

    private String forecast(Map<String, String> q) {
        Place p = nearest(q, "lon");
        Units u = units(q);
        long start = (Math.floorDiv(clock.instant().getEpochSecond(), 10800) + 1) * 10800;
        StringBuilder sb = new StringBuilder("<weatherdata>").append(location(p)).append("<forecast>");
        for (int i = 0; i < 40; i++) {
            Instant from = Instant.ofEpochSecond(start + i * 10800L), to = from.plusSeconds(10800);
            Wx w = weather(p, from);
            double t2 = weather(p, to).temp();
            sb.append(f("<time from=\"%s\" to=\"%s\">", iso(from), iso(to))).append(details(w, u, w.icon(),
                    f("<temperature unit=\"%s\" value=\"%.1f\" min=\"%.1f\" max=\"%.1f\"/>", u.forecast,
                            u.t(w.temp()), u.t(Math.min(w.temp(), t2)), u.t(Math.max(w.temp(), t2))))).append("</time>");
        }
        return sb.append("</forecast></weatherdata>").toString();
    }

    private String daily(Map<String, String> q) {
        Place p = nearest(q, "lon");
        Units u = units(q);
        int cnt = 7;
        try { if (q.containsKey("cnt")) cnt = Math.max(1, Math.min(16, Integer.parseInt(q.get("cnt").trim()))); }
        catch (NumberFormatException e) { throw new IllegalArgumentException("Invalid cnt: " + q.get("cnt")); }
        LocalDate today = clock.instant().atZone(p.zone()).toLocalDate();
        StringBuilder sb = new StringBuilder("<weatherdata>").append(location(p)).append("<forecast>");
        for (int i = 0; i < cnt; i++) {
            LocalDate d = today.plusDays(i);
            double[] t = new double[24];
            for (int h = 0; h < 24; h++) t[h] = weather(p, d.atTime(h, 0).atZone(p.zone()).toInstant()).temp();
            Wx w = weather(p, d.atTime(12, 0).atZone(p.zone()).toInstant());
            sb.append("<time day=\"").append(d).append("\">").append(details(w, u, w.icon().substring(0, 2) + "d",
                    f("<temperature day=\"%.1f\" min=\"%.1f\" max=\"%.1f\" night=\"%.1f\" eve=\"%.1f\" morn=\"%.1f\"/>",
                            u.t(t[13]), u.t(Arrays.stream(t).min().getAsDouble()), u.t(Arrays.stream(t).max().getAsDouble()),
                            u.t(t[23]), u.t(t[18]), u.t(t[6])))).append("</time>");
        }
        return sb.append("</forecast></weatherdata>").toString();
    }

    private static String details(Wx w, Units u, String icon, String temperature) {
        return f("<symbol number=\"%d\" name=\"%s\" var=\"%s\"/><windDirection deg=\"%d\" code=\"%s\" name=\"%s\"/>"
                        + "<windSpeed mps=\"%.1f\" name=\"%s\"/>%s<pressure unit=\"hPa\" value=\"%d\"/><humidity value=\"%d\" unit=\"%%\"/>"
                        + "<clouds value=\"%s\" all=\"%d\" unit=\"%%\"/>",
                w.code(), w.desc(), icon, w.deg(), compass(w.deg(), COMPASS), compass(w.deg(), COMPASS_NAMES),
                u.v(w.wind()), beaufort(w.wind()), temperature, w.pressure(), w.hum(), cloudName(w.clouds()), w.clouds());
    }

    private String timezone(Map<String, String> q) {
        Place p;
        try { p = nearest(q, "lng"); } catch (IllegalArgumentException e) {
            return "<result><status>FAILED</status><message>" + esc(e.getMessage()) + "</message></result>";
        }
        Instant now = clock.instant();
        boolean dst = p.zone().getRules().isDaylightSavings(now);
        int offset = p.zone().getRules().getOffset(now).getTotalSeconds();
        String abbr = TimeZone.getTimeZone(p.zone()).getDisplayName(dst, TimeZone.SHORT, Locale.US);
        return f("<result><status>OK</status><message></message><countryCode>%s</countryCode><zoneName>%s</zoneName>"
                        + "<abbreviation>%s</abbreviation><gmtOffset>%d</gmtOffset><dst>%d</dst><timestamp>%d</timestamp></result>",
                p.country(), p.zone().getId(), abbr, offset, dst ? 1 : 0, now.getEpochSecond() + offset);
    }

    /** Deterministic weather of a place at an instant: season + local hour + hashed variation. */
    Wx weather(Place p, Instant t) {
        ZonedDateTime local = t.atZone(p.zone());
        double hour = local.getHour() + local.getMinute() / 60.0;
        // -1 around 20 January, +1 around 21 July (reversed south of the equator)
        double season = -Math.cos(2 * Math.PI * (local.getDayOfYear() - 20) / 365.25) * Math.signum(p.lat());
        // -1 at 05:00 local, +1 at 15:00 local
        double diurnal = hour >= 5 && hour < 15 ? -Math.cos(Math.PI * (hour - 5) / 10) : Math.cos(Math.PI * ((hour + 9) % 24) / 14);
        double slot = t.getEpochSecond() / 10800.0;
        double temp = p.mean() + p.amp() * season + 4 * diurnal + (noise(p.name(), slot, 0) - 0.5) * 3;
        int hum = clamp(p.hum() + (noise(p.name(), slot, 1) - 0.5) * 30 - 8 * diurnal, 15, 100);
        int clouds = clamp(noise(p.name(), slot, 2) * 110 - 5 + (hum - p.hum()) * 1.5, 0, 100);
        double n3 = noise(p.name(), slot, 3), wind = 0.3 + 11 * n3 * n3;
        int deg = (int) (noise(p.name(), slot, 4) * 360) % 360;
        int pressure = (int) Math.round(1013 + (noise(p.name(), slot, 5) - 0.5) * 24 - (clouds - 50) / 8.0);
        // Only light or moderate rain, light snow and the cloud codes 800 to 804 can come out
        // here. The real service also reports thunderstorm, drizzle, mist and its other condition
        // codes.
        int code = hum >= 82 && clouds >= 75 ? (temp < 1 ? 600 : hum >= 92 ? 501 : 500) : cloudCode(clouds);
        String icon = code == 600 ? "13" : code < 800 ? "10" : "0" + Math.min(4, code - 799);
        // The day or night suffix follows the fixed local hours 07:00 to 19:00 here, not sunrise
        // and sunset as in the real service.
        return new Wx(temp, hum, clouds, wind, deg, pressure, code, DESC.get(code), icon + (hour >= 7 && hour < 19 ? "d" : "n"));
    }

    /** Sunrise and sunset (UTC) by the usual approximate solar formulas. */
    static String[] sun(Place p, LocalDate d) {
        double n = d.getDayOfYear(), rad = Math.PI / 180, b = 2 * Math.PI * (n - 81) / 364;
        double decl = -23.44 * rad * Math.cos(2 * Math.PI * (n + 10) / 365);
        double eot = 9.87 * Math.sin(2 * b) - 7.53 * Math.cos(b) - 1.5 * Math.sin(b); // minutes
        double noon = 12 - p.lon() / 15 - eot / 60;
        double cosW = (Math.sin(-0.833 * rad) - Math.sin(p.lat() * rad) * Math.sin(decl)) / (Math.cos(p.lat() * rad) * Math.cos(decl));
        double half = Math.acos(Math.max(-1, Math.min(1, cosW))) / rad / 15;
        LocalDateTime base = d.atStartOfDay();
        return new String[]{ISO.format(base.plusSeconds(Math.round((noon - half) * 3600))),
                ISO.format(base.plusSeconds(Math.round((noon + half) * 3600)))};
    }

    private Place nearest(Map<String, String> q, String lonKey) {
        // Only lat and lon (lng for TimeZoneDB) locate a place. OpenWeatherMap also takes a city
        // name, id or zip code, and here such a request fails as a missing lat.
        double lat = coord(q, "lat", 90), lon = coord(q, lonKey, 180);
        return places.stream().min(Comparator.comparingDouble(p -> haversine(lat, lon, p.lat(), p.lon()))).orElseThrow();
    }

    private static double coord(Map<String, String> q, String key, double limit) {
        String v = q.get(key);
        if (v == null || v.isBlank()) throw new IllegalArgumentException("Missing parameter " + key);
        try {
            double d = Double.parseDouble(v.trim());
            if (Math.abs(d) <= limit) return d;
        } catch (NumberFormatException ignored) { }
        throw new IllegalArgumentException("Invalid " + key + ": " + v);
    }

    static double haversine(double lat1, double lon1, double lat2, double lon2) {
        double dLat = Math.toRadians(lat2 - lat1), dLon = Math.toRadians(lon2 - lon1);
        double a = Math.pow(Math.sin(dLat / 2), 2) + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(a)); // km
    }

    /** Hash of (name, slot, k) in [0,1), linearly interpolated between 3-hour slots. */
    static double noise(String name, double slot, int k) {
        long s = (long) Math.floor(slot);
        return hash(name, s, k) + (hash(name, s + 1, k) - hash(name, s, k)) * (slot - s);
    }

    static double hash(String name, long slot, int k) {
        long x = name.hashCode() * 0x9E3779B97F4A7C15L + slot * 0xBF58476D1CE4E5B9L + k * 0x94D049BB133111EBL;
        x = (x ^ (x >>> 30)) * 0xBF58476D1CE4E5B9L;
        x = (x ^ (x >>> 27)) * 0x94D049BB133111EBL;
        return ((x ^ (x >>> 31)) >>> 11) * 0x1.0p-53;
    }

    private static int cloudCode(int c) { return c < 11 ? 800 : c < 25 ? 801 : c < 51 ? 802 : c < 85 ? 803 : 804; }
    private static String cloudName(int c) { return DESC.get(cloudCode(c)); }
    private static String compass(int deg, String[] names) { return names[(int) Math.round(deg / 22.5) % 16]; }
    private static String beaufort(double ms) {
        int i = 0;
        while (i < BEAUFORT.length && ms >= BEAUFORT[i]) i++;
        return BEAUFORT_NAMES[i];
    }
    private static Units units(Map<String, String> q) {
        String u = q.getOrDefault("units", "");
        return u.equalsIgnoreCase("metric") ? Units.METRIC : u.equalsIgnoreCase("imperial") ? Units.IMPERIAL : Units.STANDARD;
    }
    private static String location(Place p) {
        return f("<location><name>%s</name><country>%s</country><location latitude=\"%s\" longitude=\"%s\"/></location>",
                esc(p.name()), p.country(), p.lat(), p.lon());
    }
    private static int clamp(double v, int lo, int hi) { return (int) Math.max(lo, Math.min(hi, Math.round(v))); }
    private static String iso(Instant t) { return ISO.format(t.atOffset(ZoneOffset.UTC)); }
    private static String f(String fmt, Object... args) { return String.format(Locale.ROOT, fmt, args); }
    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&apos;");
    }

    private static List<Place> loadPlaces() {
        InputStream in = WeatherServer.class.getResourceAsStream("/weatherservice/places.csv");
        if (in == null) throw new IllegalStateException("/weatherservice/places.csv not on the class path");
        List<Place> list = new ArrayList<>();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(in, UTF_8))) {
            r.readLine(); // header
            for (String line; (line = r.readLine()) != null; ) {
                if (line.isBlank()) continue;
                String[] c = line.split(",");
                // City ids are numbered from 3000001 in file order, not the service's own city
                // ids.
                list.add(new Place(3000001 + list.size(), c[0].trim(), c[1].trim(), Double.parseDouble(c[2]), Double.parseDouble(c[3]),
                        ZoneId.of(c[4].trim()), Double.parseDouble(c[5]), Double.parseDouble(c[6]), Double.parseDouble(c[7])));
            }
        } catch (IOException e) { throw new UncheckedIOException(e); }
        return List.copyOf(list);
    }
}
