// Stand-in for the servers the app calls (weather, place search, theme store), which cannot be had here.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.BindException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.Executors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

/**
 * Stand-in for the servers the app calls, which can't be had here: the weather proxy
 * (api.weather.example/cache/*.php), the place search (autocomplete.wunderground.com/aq) and the
 * theme store (weather.widgetstore.example/store/...). One server on ports 80 and 443 (the JVM is
 * pointed at this machine by stubs/hosts); every answer is built from the request's parameters,
 * the clock and the data files in stubs/data.
 */
public class StubServer {

    static final String[] ICONS = {"clear", "cloudy", "flurries", "fog", "hazy", "mostlycloudy",
            "mostlysunny", "partlycloudy", "partlysunny", "sleet", "rain", "snow", "tstorms", "sunny"};
    static final String[] CONDITIONS = {"Clear", "Overcast", "Flurries", "Fog", "Haze",
            "Mostly Cloudy", "Mostly Sunny", "Partly Cloudy", "Partly Sunny", "Sleet", "Rain", "Snow",
            "Thunderstorm", "Sunny"};
    static final String[] PHASES = {"New Moon", "Waxing Crescent", "First Quarter",
            "Waxing Gibbous", "Full Moon", "Waning Gibbous", "Last Quarter", "Waning Crescent"};

    private static boolean started;
    private final File dir;
    private final JsonArray cities;

    StubServer(File dir) throws IOException {
        this.dir = dir;
        cities = read("cities.json").getAsJsonArray();
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }

    /**
     * Starts the server once per JVM; while another run holds the ports, it waits for them.
     */
    public static synchronized void start() throws Exception {
        if (started) {
            return;
        }
        started = true;
        File dir = new File(System.getProperty("stubs.dir", "stubs"));
        StubServer server = new StubServer(new File(dir, "data"));
        HttpServer http = null;
        while (http == null) {
            try {
                http = HttpServer.create(new InetSocketAddress(80), 0);
            } catch (BindException e) {
                if (!String.valueOf(e.getMessage()).contains("in use")) {
                    throw e;
                }
                System.err.println("stub server: port 80 is taken by another run, waiting");
                Thread.sleep(2000);
            }
        }
        http.createContext("/", server::handle);
        // A thread per exchange: a client that connects and sends nothing (as the zip download
        // does once) must not hold up the others.
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
        HttpsServer https = HttpsServer.create(new InetSocketAddress(443), 0);
        KeyStore keyStore = KeyStore.getInstance("JKS");
        keyStore.load(new FileInputStream(new File(dir, "server.jks")), "changeit".toCharArray());
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", server::handle);
        https.setExecutor(http.getExecutor());
        https.start();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = parse(exchange.getRequestURI().getRawQuery());
        byte[] body;
        String type = "application/json; charset=utf-8";
        try {
            if (path.startsWith("/cache/")) {
                body = weather(path.substring(7), query).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/aq")) {
                body = search(query.get("query")).toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.equals("/store/shop.json")) {
                body = shop().toString().getBytes(StandardCharsets.UTF_8);
            } else if (path.startsWith("/store/img/")) {
                body = Files.readAllBytes(preview(path.substring(11, path.length() - 4)).toPath());
                type = "image/png";
            } else if (path.startsWith("/store/zip/")) {
                body = zip(path.substring(11, path.length() - 4));
                type = "application/zip";
            } else {
                body = null;
            }
        } catch (IOException | RuntimeException e) {
            body = null;
        }
        if (body == null) {
            exchange.sendResponseHeaders(404, -1);
        } else {
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        }
        exchange.close();
    }

    private static Map<String, String> parse(String rawQuery) throws IOException {
        Map<String, String> map = new HashMap<>();
        if (rawQuery != null) {
            for (String pair : rawQuery.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return map;
    }

    private com.google.gson.JsonElement read(String name) throws IOException {
        try (InputStreamReader reader = new InputStreamReader(
                new FileInputStream(new File(dir, name)), StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(reader);
        }
    }

    /**
     * The city named by cityname, else the one nearest to lat/long within a degree.
     */
    private JsonObject findCity(Map<String, String> query) {
        String name = query.get("cityname");
        JsonObject nearest = null;
        double best = 1;
        for (int i = 0; i < cities.size(); i++) {
            JsonObject city = cities.get(i).getAsJsonObject();
            if (name != null && city.get("city").getAsString().equalsIgnoreCase(name.trim())) {
                return city;
            }
            if (name == null && query.containsKey("lat")) {
                double d = Math.hypot(city.get("lat").getAsDouble() - Double.parseDouble(query.get("lat")),
                        city.get("lon").getAsDouble() - Double.parseDouble(query.get("long")));
                if (d < best) {
                    best = d;
                    nearest = city;
                }
            }
        }
        return nearest;
    }

    private JsonObject weather(String page, Map<String, String> query) {
        JsonObject city = findCity(query);
        if (city == null) {
            return error("querynotfound", "No cities match your search query");
        }
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("GMT" + city.get("tz").getAsString()));
        int temp = city.get("temp").getAsInt();
        int icon = Arrays.asList(ICONS).indexOf(city.get("icon").getAsString());
        JsonObject result = new JsonObject();
        switch (page) {
            case "condition.php":
                result.add("current_observation", current(city, now, temp, icon));
                break;
            case "forecast10day.php":
                result.add("forecast", forecast(now, temp, icon));
                break;
            case "hourly.php":
                result.add("hourly_forecast", hourly(now, temp, icon));
                break;
            case "astronomy.php":
                result.add("moon_phase", astronomy(city, now));
                break;
            default:
                return error("unknownfeature", page);
        }
        return result;
    }

    private static JsonObject error(String type, String description) {
        JsonObject error = new JsonObject();
        error.addProperty("type", type);
        error.addProperty("description", description);
        JsonObject response = new JsonObject();
        response.add("error", error);
        JsonObject result = new JsonObject();
        result.add("response", response);
        return result;
    }

    private static int fahrenheit(int celsius) {
        return Math.round(celsius * 9 / 5f + 32);
    }

    private static JsonObject current(JsonObject city, Calendar now, int temp, int icon) {
        JsonObject o = new JsonObject();
        int feels = temp - city.get("wind_kph").getAsInt() / 10;
        o.addProperty("weather", CONDITIONS[icon]);
        o.addProperty("temperature_string", fahrenheit(temp) + " F (" + temp + " C)");
        SimpleDateFormat format = new SimpleDateFormat("MMMM d, h:mm a", Locale.US);
        format.setTimeZone(now.getTimeZone());
        o.addProperty("observation_time", "Last Updated on " + format.format(now.getTime()));
        o.addProperty("temp_f", fahrenheit(temp));
        o.addProperty("temp_c", temp);
        o.addProperty("relative_humidity", city.get("humidity").getAsInt() + "%");
        o.addProperty("wind_string", "From the " + city.get("wind_dir").getAsString() + " at "
                + city.get("wind_kph").getAsInt() + " KPH");
        o.addProperty("wind_dir", city.get("wind_dir").getAsString());
        o.addProperty("wind_kph", city.get("wind_kph").getAsInt());
        o.addProperty("visibility_km", city.get("visibility_km").getAsString());
        o.addProperty("feelslike_f", fahrenheit(feels));
        o.addProperty("feelslike_c", feels);
        o.addProperty("icon", ICONS[icon]);
        o.addProperty("local_tz_offset", city.get("tz").getAsString());
        JsonObject location = new JsonObject();
        location.addProperty("city", city.get("city").getAsString());
        location.addProperty("state", city.get("state").getAsString());
        location.addProperty("state_name", city.get("country").getAsString());
        o.add("display_location", location);
        return o;
    }

    /**
     * Ten days from today; each day's temperatures and sky follow from the city's and the date.
     */
    private static JsonObject forecast(Calendar now, int temp, int icon) {
        JsonArray text = new JsonArray();
        JsonArray simple = new JsonArray();
        int day = now.get(Calendar.DAY_OF_YEAR);
        for (int i = 0; i < 10; i++) {
            int high = temp + 3 + (day + i) % 5 - 2;
            int low = high - 9 + (day + i) % 3;
            int sky = (icon + (day + i) % 4) % ICONS.length;
            for (int half = 0; half < 2; half++) {
                JsonObject pop = new JsonObject();
                pop.addProperty("pop", ((day + i) * 17 + half * 30) % 100);
                text.add(pop);
            }
            JsonObject f = new JsonObject();
            f.add("high", degrees("fahrenheit", fahrenheit(high), "celsius", high));
            f.add("low", degrees("fahrenheit", fahrenheit(low), "celsius", low));
            f.addProperty("conditions", CONDITIONS[sky]);
            f.addProperty("icon", ICONS[sky]);
            simple.add(f);
        }
        JsonObject txt = new JsonObject();
        txt.add("forecastday", text);
        JsonObject simpleForecast = new JsonObject();
        simpleForecast.add("forecastday", simple);
        JsonObject forecast = new JsonObject();
        forecast.add("txt_forecast", txt);
        forecast.add("simpleforecast", simpleForecast);
        return forecast;
    }

    private static JsonObject degrees(String key1, int value1, String key2, int value2) {
        JsonObject o = new JsonObject();
        o.addProperty(key1, value1);
        o.addProperty(key2, value2);
        return o;
    }

    /**
     * 25 hours from the next whole hour in the city's zone; warmest mid-afternoon.
     */
    private static JsonArray hourly(Calendar now, int temp, int icon) {
        JsonArray hours = new JsonArray();
        Calendar hour = (Calendar) now.clone();
        hour.set(Calendar.MINUTE, 0);
        SimpleDateFormat civil = new SimpleDateFormat("h:mm a", Locale.US);
        civil.setTimeZone(now.getTimeZone());
        for (int i = 0; i < 25; i++) {
            hour.add(Calendar.HOUR_OF_DAY, 1);
            int h = hour.get(Calendar.HOUR_OF_DAY);
            int t = temp + (int) Math.round(5 * Math.sin((h - 9) * Math.PI / 12));
            int sky = (icon + (h / 6)) % ICONS.length;
            JsonObject o = new JsonObject();
            o.add("temp", degrees("english", fahrenheit(t), "metric", t));
            JsonObject time = new JsonObject();
            time.addProperty("civil", civil.format(hour.getTime()));
            o.add("FCTTIME", time);
            o.addProperty("condition", CONDITIONS[sky]);
            o.addProperty("icon", ICONS[sky]);
            hours.add(o);
        }
        return hours;
    }

    /**
     * The moon's age from a known new moon; sunrise and sunset from the latitude and the
     * sun's declination on this day, in the city's zone.
     */
    private static JsonObject astronomy(JsonObject city, Calendar now) {
        double synodic = 29.530588853;
        double days = (now.getTimeInMillis() - 947182440000L) / 86400000.0;
        double age = ((days % synodic) + synodic) % synodic;
        JsonObject moon = new JsonObject();
        moon.addProperty("percentIlluminated",
                "" + Math.round(50 * (1 - Math.cos(2 * Math.PI * age / synodic))));
        moon.addProperty("phaseofMoon", PHASES[(int) Math.round(age / synodic * 8) % 8]);
        moon.addProperty("ageOfMoon", (int) age);

        double lat = Math.toRadians(city.get("lat").getAsDouble());
        double declination = Math.toRadians(-23.44 * Math.cos(2 * Math.PI / 365 * (now.get(Calendar.DAY_OF_YEAR) + 10)));
        double halfDay = Math.toDegrees(Math.acos(-Math.tan(lat) * Math.tan(declination))) / 15;
        double offsetHours = now.getTimeZone().getRawOffset() / 3600000.0;
        double noon = 12 - city.get("lon").getAsDouble() / 15 + offsetHours;
        moon.add("sunrise", clock(noon - halfDay));
        moon.add("sunset", clock(noon + halfDay));
        return moon;
    }

    private static JsonObject clock(double hours) {
        int minutes = (int) Math.round(hours * 60);
        JsonObject o = new JsonObject();
        o.addProperty("hour", "" + minutes / 60);
        o.addProperty("minute", String.format(Locale.US, "%02d", minutes % 60));
        return o;
    }

    /**
     * Cities whose name starts with the query, as "City, Country".
     */
    private JsonObject search(String query) {
        JsonArray results = new JsonArray();
        String prefix = query == null ? "" : query.trim().toLowerCase(Locale.US);
        for (int i = 0; i < cities.size() && !prefix.isEmpty(); i++) {
            JsonObject city = cities.get(i).getAsJsonObject();
            if (city.get("city").getAsString().toLowerCase(Locale.US).startsWith(prefix)) {
                // Each result carries only name, lat and lon, unlike the Wunderground autocomplete
                // API, whose results also carry fields such as type, c, zmw, tz and l.
                JsonObject r = new JsonObject();
                r.addProperty("name", city.get("city").getAsString() + ", " + city.get("country").getAsString());
                r.add("lat", city.get("lat"));
                r.add("lon", city.get("lon"));
                results.add(r);
            }
        }
        JsonObject result = new JsonObject();
        result.add("RESULTS", results);
        return result;
    }

    /**
     * The store feed: each theme of store/themes.json with its type and the URLs of its preview
     * and zip, which this server also serves, and the zip's size.
     */
    private JsonObject shop() throws IOException {
        JsonObject themes = read("store/themes.json").getAsJsonObject();
        String[][] categories = {{"Analog_Clocks", "analog_clock"}, {"Digital_Clocks", "digital_clock"},
                {"Weather", "weather"}};
        String base = "https://weather.widgetstore.example/store/";
        for (String[] category : categories) {
            for (com.google.gson.JsonElement element : themes.getAsJsonArray(category[0])) {
                JsonObject theme = element.getAsJsonObject();
                String id = theme.get("_id").getAsString();
                theme.addProperty("type", category[1]);
                theme.addProperty("image_url", base + "img/" + id + ".png");
                theme.addProperty("zip_url", base + "zip/" + id + ".zip");
                theme.addProperty("file_size", zip(id).length);
            }
        }
        return themes;
    }

    private File preview(String id) {
        File preview = new File(dir, "store/" + id + "/preview.png");
        return preview.exists() ? preview : new File(dir, "store/" + id + "/cloudy.png");
    }

    /**
     * The theme's files, at the top level of a zip, as the installer reads them.
     */
    private byte[] zip(String id) throws IOException {
        File[] files = new File(dir, "store/" + id).listFiles();
        if (files == null) {
            return null;
        }
        Arrays.sort(files);
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            for (File file : files) {
                zip.putNextEntry(new ZipEntry(file.getName()));
                zip.write(Files.readAllBytes(file.toPath()));
                zip.closeEntry();
            }
        }
        return bytes.toByteArray();
    }
}
