/*
 * Stand-in for the app's SOAP web service (PhoneWebService.asmx, namespace http://tempuri.org/),
 * for tests and the start: the real service sits at a fixed address that no run may call.
 *
 * A small SOAP 1.2 server over HTTP on 127.0.0.1 (a free port), in plain Java (the JDK's
 * HttpServer, javax.xml DOM, Gson). It answers every method the app's Request classes send from
 * its seed data (seed.json beside this class) and from what earlier calls stored; the live data is
 * data(). Method and parameter names match without regard to case or surrounding spaces; `key` is
 * not checked; an unknown method gets HTTP 500 with a soap:Fault. It serves from its own address
 * the pictures its data names (GET /files/NAME, drawn as plain PNGs). Its SMS outbox (validation
 * codes, found passwords) is printed to standard output and read with sms(phone).
 */
package stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.helpers.DefaultHandler;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import javax.imageio.ImageIO;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

public class PhoneWebService {

    private static final String PATH = "/WQTPhoneWebService/PhoneWebService.asmx";
    private static final String SOAP12 = "http://www.w3.org/2003/05/soap-envelope";

    /** Department type of a city's consumer association (D00003 is a business). */
    private static final String ASSOCIATION = "D00001";

    /** Complaint states. */
    private static final String PENDING = "待和解";
    private static final String SETTLING = "和解中";
    private static final String MEDIATING = "调解中";
    private static final String SETTLED = "已和解";
    private static final String MEDIATED = "调解成功";
    private static final String FAILED = "调解失败";

    /** The fields each answer carries: exactly the field names of the app's Gson classes. */
    private static final String[] CITY = {"sa_Code", "sa_Name", "sa_PCode"};
    private static final String[] SORT = {"cSet_Name", "cSet_Code"};
    private static final String[] BUSINESS_LIST = {"depa_Code", "depa_Name", "depa_Address", "depa_Phone",
            "depa_PostCode", "depa_Logo", "depa_Content", "depa_SpeCommit", "depa_Longitude", "depa_Latitude"};
    private static final String[] BUSINESS_INFO = {"depa_Code", "depa_Name", "depa_Address", "depa_Phone",
            "depa_PostCode", "depa_Content", "depa_SpeCommit", "depa_Logo", "depa_Url"};
    private static final String[] ORGANIZATION = {"depa_PostCode", "depa_Phone", "depa_Address", "depa_Code",
            "depa_Name"};
    private static final String[] MESSAGE = {"JoinDate", "pub_Code", "pub_Content", "pub_Title", "pub_Praise",
            "pub_Pic"};
    private static final String[] USER = {"u_Code", "u_Name", "depa_Code", "depa_Name", "u_Phone", "u_LoginName",
            "xdepa_Code", "xdepa_Name", "depa_Type"};
    private static final String[] VERSION = {"ver", "description"};
    private static final String[] COMPLAINT_LIST = {"appe_ShopAsk", "appe_ShopName", "appe_Code",
            "appe_ShopBrandName"};
    private static final String[] COMPLAINT_INFO = {"appe_CompanyName", "feed_TortType", "feed_DisputeMoney",
            "feed_MediateResult", "feed_NoPerform", "feed_RedeemLoss", "cP_Head", "cP_HeadPhone", "appe_ShopAsk",
            "appe_Period", "appe_ShopMoney", "appe_ShopName", "appe_ShopBrandName", "appe_UserSex", "appe_UserName",
            "appe_UserRelationPhone", "appe_ShopAddress", "appe_ShopDate"};
    /** Fields holding a path on the stand-in's own address, answered as absolute URLs. */
    private static final String[] LINKS = {"depa_Logo", "pub_Pic"};

    /** Parameters of saveRegData, savePeaceData / SavePeaceData and saveMediateData. */
    private static final String[] REG_REQUIRED = {"ca_Area", "ca_BS_Name", "ca_BS_Tel", "ca_BS_Address",
            "ca_TS_Name", "ca_TS_Phone", "ca_TS_Tel", "ca_TS_Email", "ca_SP_Name", "ca_SP_Brand", "ca_SP_Price",
            "ca_SP_ConsuTime", "ca_SP_DamTime", "ca_SP_Content"};
    private static final String[] ATTACHMENTS = {"cA_SP_FJ1", "cA_SP_FJ2", "cA_SP_FJ3"};
    private static final String[] PEACE = {"cp_Appe_Code", "cp_Results", "cp_PeaceTime", "cp_DispMoney",
            "cp_ActMoney", "cp_Attn", "cp_AttnPhone", "cp_Head", "cp_HeadPhone", "cp_Process", "cp_Reason", "u_Name",
            "xDepa_Code", "xDepa_Name"};
    private static final String[] MEDIATE = {"feed_Appe_Code", "feed_MediateResult", "feed_MediateDate",
            "feed_TortType", "feed_MediateBookNum", "feed_NoPerform", "feed_DisputeMoney", "feed_RedeemLoss",
            "feed_CheatSign", "feed_DoubleMoney", "feed_SpiritMoney", "feed_TransDepa", "feed_AcceptType",
            "feed_HelpType", "feed_AgentPer", "feed_State", "feed_AgentPhone", "feed_Content", "feed_NotReason",
            "feed_IsPunish", "u_Name", "xDepa_Code", "xDepa_Name"};
    /** The mediation fields the complaint's details show. */
    private static final String[] MEDIATE_SHOWN = {"feed_MediateResult", "feed_TortType", "feed_NoPerform",
            "feed_DisputeMoney", "feed_RedeemLoss"};

    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();
    private final Random random = new Random();
    private final JsonObject data;
    private final Map<String, List<String>> outbox = new HashMap<String, List<String>>();
    private final Map<String, String> codes = new HashMap<String, String>();
    private HttpServer server;
    private ExecutorService executor;
    private String baseUrl;

    private PhoneWebService(JsonObject data) {
        this.data = data;
    }

    /** Loads seed.json and starts serving on a free loopback port. */
    public static PhoneWebService start() {
        InputStream in = PhoneWebService.class.getResourceAsStream("seed.json");
        if (in == null) {
            throw new IllegalStateException("seed.json is not beside " + PhoneWebService.class.getName());
        }
        JsonObject seed;
        try {
            seed = JsonParser.parseReader(new InputStreamReader(in, StandardCharsets.UTF_8)).getAsJsonObject();
        } finally {
            try {
                in.close();
            } catch (IOException ignored) {
            }
        }
        PhoneWebService service = new PhoneWebService(seed);
        try {
            service.server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        } catch (IOException e) {
            throw new IllegalStateException("cannot open a loopback port", e);
        }
        service.executor = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "PhoneWebService");
            t.setDaemon(true);
            return t;
        });
        service.server.setExecutor(service.executor);
        service.server.createContext("/", service::handle);
        service.server.start();
        service.baseUrl = "http://127.0.0.1:" + service.server.getAddress().getPort();
        return service;
    }

    /** The .asmx address to give Engine.getInstance().setWebServiceIp. */
    public String url() {
        return baseUrl + PATH;
    }

    /** The stand-in's own address (no trailing slash); files are under baseUrl() + "/files/". */
    public String baseUrl() {
        return baseUrl;
    }

    /** The texts "sent" by SMS to that phone, oldest first. */
    public synchronized List<String> sms(String phone) {
        List<String> texts = outbox.get(phone == null ? "" : phone.trim());
        return texts == null ? new ArrayList<String>() : new ArrayList<String>(texts);
    }

    /** The live data, which a test may read or change. */
    public JsonObject data() {
        return data;
    }

    public void stop() {
        if (server != null) {
            server.stop(0);
        }
        if (executor != null) {
            executor.shutdownNow();
        }
    }

    // ------------------------------------------------------------------ dispatch

    /**
     * Answers one call: the text of the {method}Result element. Method and parameter names match
     * without regard to case or surrounding spaces. An unknown method throws an
     * IllegalArgumentException (over HTTP: 500 with a soap:Fault).
     */
    public synchronized String answer(String method, Map<String, String> params) {
        Map<String, String> p = new HashMap<String, String>();
        if (params != null) {
            for (Map.Entry<String, String> e : params.entrySet()) {
                if (e.getKey() != null) {
                    p.put(norm(e.getKey()), e.getValue());
                }
            }
        }
        switch (norm(method == null ? "" : method)) {
            case "userlogin":
                return userLogin(p);
            case "findpwd":
                return findPwd(p);
            case "changepwd":
                return changePwd(p);
            case "getvalidatecode":
                return getValidateCode(p);
            case "checkvalidatecode":
                return checkValidateCode(p);
            case "getcitylist":
                return getCityList(p);
            case "getversion":
                return rows(Collections.singletonList(pick(data.getAsJsonObject("version"), VERSION)));
            case "getshare":
                return baseUrl + "/files/" + str(data.getAsJsonObject("share"), "file");
            case "getsysteminfo":
                return getSystemInfo(p);
            case "getbusinesssort":
                return rows(pickAll(list("businessSorts"), SORT));
            case "getbusinesslistbygps":
                return getBusinessList(p, true);
            case "getbusinesslist":
                return getBusinessList(p, false);
            case "getbusinessinfo":
                return getBusinessInfo(p);
            case "organizationlist":
                return organizationList(p);
            case "getmessagelist":
                return getMessageList(p);
            case "feedback":
                return feedback(p);
            case "upfilebyte":
                return upfilebyte(p);
            case "saveregdata":
                return saveRegData(p);
            case "getcomplaintlist":
                return getComplaintList(p);
            case "getcomplaintinfo":
                return getComplaintInfo(p);
            case "updatecomplaint":
                return updateComplaint(p);
            case "savepeacedata":
                return savePeaceData(p);
            case "savemediatedata":
                return saveMediateData(p);
            case "returnbutton":
                return returnButton(p);
            default:
                throw new UnknownMethod("Unknown method: " + (method == null ? "" : method.trim()));
        }
    }

    // ------------------------------------------------------------------ accounts and SMS

    private String userLogin(Map<String, String> p) {
        JsonObject user = user("u_LoginName", arg(p, "strName"));
        if (user == null || !str(user, "u_Pwd").equals(arg(p, "strPwd"))) {
            return "false";
        }
        return rows(Collections.singletonList(pick(user, USER)));
    }

    private String findPwd(Map<String, String> p) {
        JsonObject user = user("u_LoginName", arg(p, "strName"));
        String phone = arg(p, "strPhone");
        if (user == null || phone.isEmpty() || !str(user, "u_Phone").equals(phone)) {
            return "false";
        }
        String pwd = str(user, "u_Pwd");
        sendSms(phone, "【消费维权通】您的账号" + str(user, "u_LoginName") + "的密码是" + pwd + "，请妥善保管。");
        return pwd;
    }

    private String changePwd(Map<String, String> p) {
        JsonObject user = user("u_Code", arg(p, "uCode"));
        String newPwd = arg(p, "strNewPwd");
        if (user == null || newPwd.isEmpty() || !str(user, "u_Pwd").equals(arg(p, "strOldPwd"))) {
            return "false";
        }
        user.addProperty("u_Pwd", newPwd);
        return "true";
    }

    private String getValidateCode(Map<String, String> p) {
        String phone = arg(p, "iPhone");
        if (!phone.matches("\\d{11}")) {
            return "false";
        }
        String code = String.format(Locale.ROOT, "%06d", random.nextInt(1000000));
        codes.put(phone, code);
        sendSms(phone, "【消费维权通】您的验证码是" + code + "，请勿泄露给他人。");
        return "true";
    }

    private String checkValidateCode(Map<String, String> p) {
        String code = codes.get(arg(p, "iPhone"));
        return String.valueOf(code != null && code.equals(arg(p, "ValidateCode")));
    }

    private void sendSms(String phone, String text) {
        List<String> texts = outbox.get(phone);
        if (texts == null) {
            texts = new ArrayList<String>();
            outbox.put(phone, texts);
        }
        texts.add(text);
        System.out.println("[PhoneWebService SMS to " + phone + "] " + text);
    }

    private JsonObject user(String field, String value) {
        for (JsonObject user : list("users")) {
            if (!value.isEmpty() && str(user, field).equals(value)) {
                return user;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------ cities, businesses, notices

    private String getCityList(Map<String, String> p) {
        JsonObject province = find(list("provinces"), arg(p, "strProvince"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        if (province != null) {
            for (JsonObject city : list("cities")) {
                if (str(city, "sa_PCode").equals(str(province, "sa_Code"))) {
                    out.add(pick(city, CITY));
                }
            }
        }
        return rows(out);
    }

    private String getSystemInfo(Map<String, String> p) {
        JsonObject city = find(list("cities"), arg(p, "strCity"));
        return city == null ? "" : str(data.getAsJsonObject("systemInfo"), str(city, "sa_Code"));
    }

    private String getBusinessList(Map<String, String> p, boolean byDistance) {
        String type = arg(p, "strType");
        String level = arg(p, "strLevel");
        JsonObject city = find(list("cities"), arg(p, "strCityCode"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject b : list("businesses")) {
            if (city != null && str(b, "depa_City").equals(str(city, "sa_Code"))
                    && (type.isEmpty() || str(b, "depa_Sort").equals(type))
                    && (level.isEmpty() || str(b, "depa_Level").equals(level))) {
                found.add(b);
            }
        }
        if (byDistance) {
            final Double lat = number(arg(p, "depa_Latitude"));
            final Double lng = number(arg(p, "depa_Longitude"));
            if (lat != null && lng != null) {
                Collections.sort(found, new Comparator<JsonObject>() {
                    @Override
                    public int compare(JsonObject a, JsonObject b) {
                        return Double.compare(distance(a, lat, lng), distance(b, lat, lng));
                    }
                });
            }
        }
        return rows(pickAll(found, BUSINESS_LIST));
    }

    /** Metres from (lat, lng) to the business; a business without a position sorts last. */
    private static double distance(JsonObject b, double lat, double lng) {
        Double bLat = number(str(b, "depa_Latitude"));
        Double bLng = number(str(b, "depa_Longitude"));
        if (bLat == null || bLng == null) {
            return Double.MAX_VALUE;
        }
        double dLat = Math.toRadians(bLat - lat);
        double dLng = Math.toRadians(bLng - lng);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat))
                * Math.cos(Math.toRadians(bLat)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    private String getBusinessInfo(Map<String, String> p) {
        JsonObject b = byField(list("businesses"), "depa_Code", arg(p, "strBusCode"));
        return rows(b == null ? Collections.<JsonObject>emptyList() : Collections.singletonList(pick(b, BUSINESS_INFO)));
    }

    private String organizationList(Map<String, String> p) {
        JsonObject city = find(list("cities"), arg(p, "strCityCode"));
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject a : list("agencies")) {
            if (city != null && str(a, "depa_City").equals(str(city, "sa_Code"))) {
                out.add(pick(a, ORGANIZATION));
            }
        }
        return rows(out);
    }

    private String getMessageList(Map<String, String> p) {
        String type = arg(p, "iType");
        JsonObject city = find(list("cities"), arg(p, "strCityName"));
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject n : list("notices")) {
            if (city != null && str(n, "pub_City").equals(str(city, "sa_Code")) && str(n, "pub_Type").equals(type)) {
                found.add(n);
            }
        }
        newestFirst(found, "JoinDate");
        return rows(pickAll(found, MESSAGE));
    }

    // ------------------------------------------------------------------ feedback and files

    private String feedback(Map<String, String> p) {
        String advice = arg(p, "strAdvince");
        if (advice.isEmpty()) {
            return "false";
        }
        JsonObject f = new JsonObject();
        f.addProperty("strAdvince", advice);
        f.addProperty("strPhone", arg(p, "strPhone"));
        array("feedbacks").add(f);
        return "true";
    }

    private String upfilebyte(Map<String, String> p) {
        String base64 = arg(p, "FileBase").replaceAll("\\s", "");
        byte[] content;
        try {
            content = Base64.getDecoder().decode(base64);
        } catch (IllegalArgumentException e) {
            return "";
        }
        if (content.length == 0) {
            return "";
        }
        String ext = arg(p, "ext").replaceAll("[^A-Za-z0-9]", "");
        String name;
        int n = array("uploads").size() + 1;
        do {
            name = now("yyyyMMddHHmmss") + String.format(Locale.ROOT, "%04d", n++) + (ext.isEmpty() ? "" : "." + ext);
        } while (byField(list("uploads"), "name", name) != null);
        JsonObject u = new JsonObject();
        u.addProperty("name", name);
        u.addProperty("size", content.length);
        array("uploads").add(u);
        return name;
    }

    // ------------------------------------------------------------------ complaints

    private String saveRegData(Map<String, String> p) {
        for (String field : REG_REQUIRED) {
            if (arg(p, field).isEmpty()) {
                return "false";
            }
        }
        JsonObject city = find(list("cities"), arg(p, "ca_Area"));
        if (city == null) {
            return "false";
        }
        String cityCode = str(city, "sa_Code");
        String busName = arg(p, "ca_BS_Name");
        JsonObject business = null;
        for (JsonObject b : list("businesses")) {
            if (str(b, "depa_City").equals(cityCode) && str(b, "depa_Name").equalsIgnoreCase(busName)) {
                business = b;
            }
        }
        JsonObject association = null;
        for (JsonObject a : list("agencies")) {
            if (association == null && str(a, "depa_City").equals(cityCode) && str(a, "depa_Type").equals(ASSOCIATION)) {
                association = a;
            }
        }
        JsonObject c = new JsonObject();
        c.addProperty("appe_Code", newComplaintCode());
        c.addProperty("appe_State", PENDING);
        c.addProperty("appe_Area", cityCode);
        c.addProperty("appe_BusCode", business == null ? "" : str(business, "depa_Code"));
        c.addProperty("appe_AssoCode", association == null ? "" : str(association, "depa_Code"));
        c.addProperty("appe_RegTime", now("yyyy-MM-dd HH:mm:ss"));
        c.addProperty("appe_CompanyName", busName);
        c.addProperty("appe_ShopAddress", arg(p, "ca_BS_Address"));
        c.addProperty("appe_BusTel", arg(p, "ca_BS_Tel"));
        c.addProperty("appe_ShopName", arg(p, "ca_SP_Name"));
        c.addProperty("appe_ShopBrandName", arg(p, "ca_SP_Brand"));
        c.addProperty("appe_ShopMoney", arg(p, "ca_SP_Price"));
        c.addProperty("appe_ShopDate", arg(p, "ca_SP_ConsuTime"));
        c.addProperty("appe_Period", arg(p, "ca_SP_DamTime"));
        c.addProperty("appe_ShopAsk", arg(p, "ca_SP_Content"));
        c.addProperty("appe_UserName", arg(p, "ca_TS_Name"));
        String sex = arg(p, "ca_TS_Sex");
        c.addProperty("appe_UserSex", "0".equals(sex) ? "男" : "1".equals(sex) ? "女" : sex);
        c.addProperty("appe_UserRelationPhone", arg(p, "ca_TS_Phone"));
        c.addProperty("appe_UserTel", arg(p, "ca_TS_Tel"));
        c.addProperty("appe_UserEmail", arg(p, "ca_TS_Email"));
        // Unset until the settlement names the business's contact; the phone starts as the one filed.
        c.addProperty("cP_Head", "");
        c.addProperty("cP_HeadPhone", arg(p, "ca_BS_Tel"));
        for (String field : MEDIATE_SHOWN) {
            c.addProperty(field, "");
        }
        JsonObject files = new JsonObject();
        for (String field : ATTACHMENTS) {
            files.addProperty(field, arg(p, field));
        }
        c.add("appe_Files", files);
        c.add("returns", new JsonArray());
        array("complaints").add(c);
        return "true";
    }

    private String newComplaintCode() {
        String day = now("yyyyMMdd");
        int n = array("complaints").size() + 1;
        String code;
        do {
            code = "TS" + day + String.format(Locale.ROOT, "%03d", n++);
        } while (byField(list("complaints"), "appe_Code", code) != null);
        return code;
    }

    private String getComplaintList(Map<String, String> p) {
        String state = arg(p, "iType");
        String depa = arg(p, "depa_Code");
        List<JsonObject> found = new ArrayList<JsonObject>();
        for (JsonObject c : list("complaints")) {
            if (str(c, "appe_State").equals(state) && !depa.isEmpty()
                    && (str(c, "appe_BusCode").equals(depa) || str(c, "appe_AssoCode").equals(depa))) {
                found.add(c);
            }
        }
        newestFirst(found, "appe_RegTime");
        return rows(pickAll(found, COMPLAINT_LIST));
    }

    /** Sorts by a date field, the latest first (the dates are written so that text order is time order). */
    private static void newestFirst(List<JsonObject> items, final String dateField) {
        Collections.sort(items, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return str(b, dateField).compareTo(str(a, dateField));
            }
        });
    }

    private String getComplaintInfo(Map<String, String> p) {
        JsonObject c = complaint(arg(p, "strAppe_Code"));
        return rows(c == null ? Collections.<JsonObject>emptyList() : Collections.singletonList(pick(c, COMPLAINT_INFO)));
    }

    /** iType 1: the business accepts a 待和解 complaint, which becomes 和解中. */
    private String updateComplaint(Map<String, String> p) {
        JsonObject c = complaint(arg(p, "strAppe_Code"));
        if (c == null || !"1".equals(arg(p, "iType")) || !str(c, "appe_State").equals(PENDING)) {
            return "false";
        }
        c.addProperty("appe_State", SETTLING);
        return "true";
    }

    /** The business's settlement: 达成和解 makes it 已和解. */
    private String savePeaceData(Map<String, String> p) {
        JsonObject c = complaint(arg(p, "cp_Appe_Code"));
        String result = arg(p, "cp_Results");
        if (c == null || result.isEmpty() || !isState(c, PENDING, SETTLING)) {
            return "false";
        }
        c.add("peace", record(p, PEACE));
        if (!arg(p, "cp_Head").isEmpty()) {
            c.addProperty("cP_Head", arg(p, "cp_Head"));
        }
        if (!arg(p, "cp_HeadPhone").isEmpty()) {
            c.addProperty("cP_HeadPhone", arg(p, "cp_HeadPhone"));
        }
        if ("达成和解".equals(result)) {
            c.addProperty("appe_State", SETTLED);
        }
        return "true";
    }

    /** The mediation: 达成调解协议 makes it 调解成功, anything else 调解失败. */
    private String saveMediateData(Map<String, String> p) {
        JsonObject c = complaint(arg(p, "feed_Appe_Code"));
        if (c == null || !isState(c, PENDING, SETTLING, MEDIATING)) {
            return "false";
        }
        c.add("mediate", record(p, MEDIATE));
        for (String field : MEDIATE_SHOWN) {
            c.addProperty(field, arg(p, field));
        }
        c.addProperty("appe_State", "达成调解协议".equals(arg(p, "feed_MediateResult")) ? MEDIATED : FAILED);
        return "true";
    }

    /** Records the return and its reason; the complaint goes (back) to 调解中. */
    private String returnButton(Map<String, String> p) {
        JsonObject c = complaint(arg(p, "strAppe_Code"));
        if (c == null || !isState(c, PENDING, SETTLING, MEDIATING)) {
            return "false";
        }
        JsonObject r = new JsonObject();
        r.addProperty("strUserName", arg(p, "strUserName"));
        r.addProperty("content", arg(p, "content"));
        if (!c.has("returns") || !c.get("returns").isJsonArray()) {
            c.add("returns", new JsonArray());
        }
        c.getAsJsonArray("returns").add(r);
        c.addProperty("appe_State", MEDIATING);
        return "true";
    }

    private JsonObject complaint(String code) {
        return byField(list("complaints"), "appe_Code", code);
    }

    private static boolean isState(JsonObject c, String... states) {
        for (String s : states) {
            if (str(c, "appe_State").equals(s)) {
                return true;
            }
        }
        return false;
    }

    private static JsonObject record(Map<String, String> p, String[] fields) {
        JsonObject r = new JsonObject();
        for (String field : fields) {
            r.addProperty(field, arg(p, field));
        }
        return r;
    }

    // ------------------------------------------------------------------ JSON helpers

    /** {"total":n,"Rows":[…]} with total = the number of rows. */
    private String rows(List<JsonObject> rows) {
        JsonObject o = new JsonObject();
        o.addProperty("total", rows.size());
        JsonArray a = new JsonArray();
        for (JsonObject r : rows) {
            a.add(r);
        }
        o.add("Rows", a);
        return gson.toJson(o);
    }

    /** A copy with just those fields, each a string ("" when unset); links made absolute. */
    private JsonObject pick(JsonObject src, String[] fields) {
        JsonObject o = new JsonObject();
        for (String f : fields) {
            String v = src == null ? "" : str(src, f);
            for (String link : LINKS) {
                if (link.equals(f) && !v.isEmpty() && !v.contains("://")) {
                    v = baseUrl + "/" + (v.startsWith("/") ? v.substring(1) : v);
                }
            }
            o.addProperty(f, v);
        }
        return o;
    }

    private List<JsonObject> pickAll(List<JsonObject> src, String[] fields) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonObject o : src) {
            out.add(pick(o, fields));
        }
        return out;
    }

    private JsonArray array(String name) {
        if (!data.has(name) || !data.get(name).isJsonArray()) {
            data.add(name, new JsonArray());
        }
        return data.getAsJsonArray(name);
    }

    private List<JsonObject> list(String name) {
        List<JsonObject> out = new ArrayList<JsonObject>();
        for (JsonElement e : array(name)) {
            if (e.isJsonObject()) {
                out.add(e.getAsJsonObject());
            }
        }
        return out;
    }

    private static JsonObject byField(List<JsonObject> items, String field, String value) {
        for (JsonObject o : items) {
            if (!value.isEmpty() && str(o, field).equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A province or city by its code or its name. */
    private static JsonObject find(List<JsonObject> places, String codeOrName) {
        JsonObject o = byField(places, "sa_Code", codeOrName);
        return o != null ? o : byField(places, "sa_Name", codeOrName);
    }

    private static String str(JsonObject o, String field) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(field);
        if (e == null || e.isJsonNull()) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** A parameter by name, matched without regard to case or spaces; null (nil) is "". */
    private static String arg(Map<String, String> p, String name) {
        String v = p.get(norm(name));
        return v == null ? "" : v.trim();
    }

    private static String norm(String name) {
        return name.trim().toLowerCase(Locale.ROOT);
    }

    private static Double number(String s) {
        try {
            double d = Double.parseDouble(s);
            return Double.isNaN(d) || Double.isInfinite(d) ? null : d;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static String now(String pattern) {
        return new SimpleDateFormat(pattern, Locale.ROOT).format(new Date());
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if ("POST".equalsIgnoreCase(ex.getRequestMethod())) {
                soap(ex);
            } else if ("GET".equalsIgnoreCase(ex.getRequestMethod()) && path.startsWith("/files/")) {
                file(ex, URLDecoder.decode(path.substring("/files/".length()), "UTF-8"));
            } else {
                send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            }
        } catch (RuntimeException e) {
            send(ex, 500, "text/plain; charset=utf-8", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private void soap(HttpExchange ex) throws IOException {
        byte[] body = readAll(ex.getRequestBody());
        Element call;
        try {
            DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
            f.setNamespaceAware(true);
            DocumentBuilder builder = f.newDocumentBuilder();
            builder.setErrorHandler(new DefaultHandler()); // the fault tells of the error; nothing printed
            Document doc = builder.parse(new ByteArrayInputStream(body));
            Element soapBody = firstChild(doc.getDocumentElement(), "Body");
            call = soapBody == null ? null : firstChild(soapBody, null);
        } catch (Exception e) {
            fault(ex, "soap:Sender", "The request is not a SOAP envelope: " + e.getMessage());
            return;
        }
        if (call == null) {
            fault(ex, "soap:Sender", "The SOAP body holds no call");
            return;
        }
        String method = localName(call).trim();
        Map<String, String> params = new LinkedHashMap<String, String>();
        for (Node n = call.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element) {
                Element param = (Element) n;
                params.put(localName(param), isNil(param) ? null : param.getTextContent());
            }
        }
        String result;
        try {
            result = answer(method, params);
        } catch (UnknownMethod e) {
            fault(ex, "soap:Sender", e.getMessage());
            return;
        } catch (RuntimeException e) {
            fault(ex, "soap:Receiver", String.valueOf(e));
            return;
        }
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP12 + "\""
                + " xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\""
                + " xmlns:xsd=\"http://www.w3.org/2001/XMLSchema\">"
                + "<soap:Body><" + method + "Response xmlns=\"http://tempuri.org/\">"
                + "<" + method + "Result>" + text(result) + "</" + method + "Result>"
                + "</" + method + "Response></soap:Body></soap:Envelope>";
        send(ex, 200, "application/soap+xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private void fault(HttpExchange ex, String code, String reason) throws IOException {
        String xml = "<?xml version=\"1.0\" encoding=\"utf-8\"?>"
                + "<soap:Envelope xmlns:soap=\"" + SOAP12 + "\"><soap:Body><soap:Fault>"
                + "<soap:Code><soap:Value>" + code + "</soap:Value></soap:Code>"
                + "<soap:Reason><soap:Text xml:lang=\"en\">" + text(reason) + "</soap:Text></soap:Reason>"
                + "</soap:Fault></soap:Body></soap:Envelope>";
        send(ex, 500, "application/soap+xml; charset=utf-8", xml.getBytes(StandardCharsets.UTF_8));
    }

    private static Element firstChild(Element parent, String localName) {
        for (Node n = parent.getFirstChild(); n != null; n = n.getNextSibling()) {
            if (n instanceof Element && (localName == null || localName.equals(localName((Element) n)))) {
                return (Element) n;
            }
        }
        return null;
    }

    private static String localName(Element e) {
        return e.getLocalName() != null ? e.getLocalName() : e.getNodeName();
    }

    private static boolean isNil(Element e) {
        NamedNodeMap attrs = e.getAttributes();
        for (int i = 0; i < attrs.getLength(); i++) {
            Node a = attrs.item(i);
            String name = a.getLocalName() != null ? a.getLocalName() : a.getNodeName();
            if (name.endsWith("nil") && ("true".equals(a.getNodeValue()) || "1".equals(a.getNodeValue()))) {
                return true;
            }
        }
        return false;
    }

    /** A picture the data names. */
    private void file(HttpExchange ex, String name) throws IOException {
        byte[] content = null;
        JsonObject picture;
        synchronized (this) {
            JsonObject pictures = data.has("pictures") && data.get("pictures").isJsonObject()
                    ? data.getAsJsonObject("pictures") : new JsonObject();
            picture = pictures.has(name) && pictures.get(name).isJsonObject() ? pictures.getAsJsonObject(name) : null;
            if (picture != null) {
                Double w = number(str(picture, "width"));
                Double h = number(str(picture, "height"));
                content = png(w == null ? 96 : w.intValue(), h == null ? 96 : h.intValue(), str(picture, "color"));
            }
        }
        if (content == null) {
            send(ex, 404, "text/plain; charset=utf-8", "not found".getBytes(StandardCharsets.UTF_8));
            return;
        }
        send(ex, 200, "image/png", content);
    }

    /** A plain placeholder picture: a solid RRGGBB rectangle, as PNG. */
    private static byte[] png(int w, int h, String rgb) throws IOException {
        int colour;
        try {
            colour = Integer.parseInt(rgb, 16);
        } catch (NumberFormatException e) {
            colour = 0x9E9E9E;
        }
        w = Math.max(1, Math.min(w, 2048));
        h = Math.max(1, Math.min(h, 2048));
        BufferedImage image = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                image.setRGB(x, y, colour);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) != -1) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    private static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, body.length == 0 ? -1 : body.length);
        if (body.length > 0) {
            OutputStream out = ex.getResponseBody();
            out.write(body);
            out.close();
        }
    }

    /** Thrown by answer for a method the service does not have. */
    private static final class UnknownMethod extends IllegalArgumentException {
        UnknownMethod(String message) {
            super(message);
        }
    }

    /** Element text in XML. */
    private static String text(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
