// Stand-in replacement of the app's backend: its in-memory state and the work behind every endpoint.
package stubserver;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

/** The backend's state (seeded from stubserver/seed.json) and the endpoint logic. */
final class Backend {

    /** An answer with code != 0 and an errMsg. */
    static final class ApiError extends RuntimeException {
        final int code;

        ApiError(int code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    static final class Account {
        int id;
        String phone, password, name, headimg, inviteCode;
        Integer inviterId, storeId;
        String idCard, bankCard, bankPhone, bank;
        int authstate = 1, sesameAuth = 2; // authstate 1 no card / 2 card bound; sesameAuth 1 done / 2 not done
        BigDecimal balance = money("0"), repaid = money("0");
        String token;
        long registerTime;
        List<Quota> quotas = new ArrayList<>();
        List<Bill> bills = new ArrayList<>();
        List<CartItem> cart = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
    }

    static final class Quota {
        int id, period, status;
        BigDecimal total, used, target;
    }

    static final class Bill {
        String relationType, content, money;
        long createTime;
    }

    static final class CartItem {
        int id, goodsId, num;
    }

    static final class Address {
        int id, isDefault;
        String name, phone, province, city, district, detail;
    }

    static final class Store {
        int id, type, saleNum;
        String name, city, address, phone, img, detail, payIntro;
        double lat, lng, score;
        BigDecimal settleRate;
        List<Integer> ratings = new ArrayList<>();
    }

    static final class Goods {
        int id, typeId, saleNum;
        String name, detail;
        BigDecimal price;
        List<String> imgs = new ArrayList<>();
    }

    static final class MallOrder {
        int id, accountId, state;
        Integer payType;
        String transNo, name, phone, address;
        long timeStart;
        BigDecimal fee;
        List<JSONObject> goods = new ArrayList<>();
    }

    static final class ConsumOrder {
        int id, accountId, storeId;
        Integer eva, quotaPeriod;
        String orderNo;
        BigDecimal money;
        long createTime;
    }

    static final class StoredFile {
        byte[] bytes;
        String contentType;
    }

    private static final long DAY = 24L * 3600 * 1000;
    private static final List<String> PUBLIC = Arrays.asList("login/phoneLogin", "login/phoneRegist",
            "login/sendMsg", "login/checkVerifyCode", "login/forgetPwd", "general/getServerTel",
            "general/listBanner", "general/aboutUs", "general/drawRule");

    private final SecureRandom random = new SecureRandom();
    private final JSONObject seed;
    private final Map<String, String> storeTypes = new LinkedHashMap<>();
    private final Map<Integer, Account> accounts = new LinkedHashMap<>();
    private final Map<String, Integer> tokens = new HashMap<>();
    private final Map<String, String> smsCodes = new HashMap<>();
    private final Set<String> qiniuTokens = new HashSet<>();
    private final Map<String, StoredFile> files = new HashMap<>();
    private final Map<Integer, Store> stores = new LinkedHashMap<>();
    private final Map<Integer, Goods> goods = new LinkedHashMap<>();
    private final List<MallOrder> mallOrders = new ArrayList<>();
    private final List<ConsumOrder> consumOrders = new ArrayList<>();
    private final List<JSONObject> withdrawals = new ArrayList<>();
    private final List<String> log = new ArrayList<>();
    private Store agent;
    private int nextId = 1000;

    Backend() {
        seed = JSON.parseObject(readSeed());
        load();
    }

    // ---------------------------------------------------------------- seed

    private static String readSeed() {
        InputStream in = Backend.class.getResourceAsStream("/stubserver/seed.json");
        if (in == null) {
            throw new IllegalStateException("stubserver/seed.json is not on the class path");
        }
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            in.close();
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void load() {
        long now = System.currentTimeMillis();
        JSONObject types = seed.getJSONObject("storeTypes");
        for (String k : types.keySet()) {
            storeTypes.put(k, types.getString(k));
        }
        for (Object o : seed.getJSONArray("stores")) {
            Store s = store((JSONObject) o);
            stores.put(s.id, s);
        }
        agent = store(seed.getJSONObject("agentStore"));
        for (Object o : seed.getJSONArray("goods")) {
            JSONObject j = (JSONObject) o;
            Goods g = new Goods();
            g.id = j.getIntValue("id");
            g.typeId = j.getIntValue("typeId");
            g.name = j.getString("name");
            g.price = money(j.getString("price"));
            g.saleNum = j.getIntValue("saleNum");
            g.detail = j.getString("detail");
            g.imgs.addAll(j.getJSONArray("imgs").toJavaList(String.class));
            goods.put(g.id, g);
        }
        for (Object o : seed.getJSONArray("accounts")) {
            JSONObject j = (JSONObject) o;
            Account a = new Account();
            a.id = j.getIntValue("id");
            a.phone = j.getString("phone");
            a.password = j.getString("password");
            a.headimg = j.getString("headimg");
            a.inviteCode = j.getString("inviteCode");
            a.storeId = j.getInteger("storeId");
            a.name = j.getString("name");
            a.idCard = j.getString("idCard");
            a.bankCard = j.getString("bankCard");
            a.bankPhone = j.getString("bankPhone");
            a.bank = j.getString("bank");
            a.authstate = a.bankCard != null ? 2 : 1;
            a.balance = money(j.getString("balance") == null ? "0" : j.getString("balance"));
            a.registerTime = now - 30 * DAY;
            JSONArray quotas = j.getJSONArray("quotas");
            for (int i = 0; quotas != null && i < quotas.size(); i++) {
                JSONObject q = quotas.getJSONObject(i);
                Quota quota = new Quota();
                quota.id = nextId++;
                quota.period = q.getIntValue("period");
                quota.total = money(q.getString("total"));
                quota.target = money(q.getString("target"));
                quota.used = money("0");
                quota.status = q.getIntValue("status");
                a.quotas.add(quota);
            }
            JSONArray bills = j.getJSONArray("bills");
            for (int i = 0; bills != null && i < bills.size(); i++) {
                JSONObject b = bills.getJSONObject(i);
                addBill(a, b.getString("relationType"), b.getString("content"), b.getString("money"),
                        now - b.getIntValue("daysAgo") * DAY);
            }
            JSONArray addresses = j.getJSONArray("addresses");
            for (int i = 0; addresses != null && i < addresses.size(); i++) {
                updateAddress(a, addresses.getJSONObject(i));
            }
            accounts.put(a.id, a);
            JSONArray consum = j.getJSONArray("consumOrders");
            for (int i = 0; consum != null && i < consum.size(); i++) {
                JSONObject c = consum.getJSONObject(i);
                ConsumOrder order = consume(a, stores.get(c.getInteger("storeId")), money(c.getString("money")),
                        now - c.getIntValue("daysAgo") * DAY);
                if (c.getInteger("eva") != null) {
                    insertEva(a, order.id, c.getInteger("eva"));
                }
            }
            JSONArray orders = j.getJSONArray("mallOrders");
            for (int i = 0; orders != null && i < orders.size(); i++) {
                JSONObject m = orders.getJSONObject(i);
                JSONObject post = new JSONObject();
                post.put("addressId", a.addresses.get(0).id);
                post.put("goods", m.getJSONArray("goods"));
                MallOrder order = mallOrder(a, (Integer) insertMallOrder(a, post));
                order.timeStart = now - m.getIntValue("daysAgo") * DAY;
                order.state = m.getIntValue("state");
                order.payType = m.getInteger("payType");
            }
        }
    }

    private Store store(JSONObject j) {
        Store s = new Store();
        s.id = j.getIntValue("id");
        s.name = j.getString("name");
        s.type = j.getIntValue("type");
        s.city = j.getString("city");
        s.address = j.getString("address");
        s.phone = j.getString("phone");
        s.img = j.getString("img");
        s.lat = j.getDoubleValue("lat");
        s.lng = j.getDoubleValue("lng");
        s.score = j.getDoubleValue("score");
        s.saleNum = j.getIntValue("saleNum");
        s.detail = j.getString("detail");
        s.payIntro = j.getString("payIntro");
        s.settleRate = j.getBigDecimal("settleRate");
        return s;
    }

    // ---------------------------------------------------------------- entry points

    synchronized List<String> log() {
        return new ArrayList<>(log);
    }

    /** Runs one endpoint; base is the server's base URL as the caller reached it. */
    synchronized Object call(String path, Map<String, String> q, JSONObject body, String token, String base) {
        if (PUBLIC.contains(path)) {
            switch (path) {
                case "login/phoneLogin":
                    return phoneLogin(body);
                case "login/phoneRegist":
                    return phoneRegist(body);
                case "login/sendMsg":
                    return sendMsg(q.get("phone"), q.get("verifyType"));
                case "login/checkVerifyCode":
                    return q.get("verifyCode") != null && q.get("verifyCode").equals(smsCodes.get(q.get("key")));
                case "login/forgetPwd":
                    return forgetPwd(body);
                case "general/getServerTel":
                    return seed.getString("serverTel");
                case "general/listBanner":
                    return listBanner(base);
                case "general/aboutUs":
                    return seed.getString("aboutUs");
                default:
                    return seed.getString("drawRule");
            }
        }
        Account a = auth(token);
        switch (path) {
            case "vip/getUserIndex":
                return userIndex(a, base);
            case "vip/getUserIdentify":
                return userIdentify(a);
            case "vip/updateUserIndex":
                return updateUserIndex(a, body, base);
            case "vip/getUserAuth": {
                JSONObject d = new JSONObject(true);
                d.put("authstate", a.authstate);
                d.put("sesameAuth", a.sesameAuth);
                return d;
            }
            case "vip/getUserEstate":
                return userEstate(a, intParam(q, "type"));
            case "vip/getDrawInfo":
                return drawInfo(a);
            case "vip/insertDraw":
                return insertDraw(a, body);
            case "vip/listUserBill":
                return listUserBill(a, body);
            case "vip/getUserInvite":
                return userInvite(a, base);
            case "vip/listUserInvite":
                return listUserInvite(a, body, base);
            case "vip/listInviteBill":
                return listInviteBill(a, body);
            case "vip/listUserAddress":
                return listUserAddress(a, body);
            case "vip/updateAddress":
                return updateAddress(a, body);
            case "vip/getAddress":
                return addressJson(address(a, intParam(q, "id")));
            case "vip/deleteAddress":
                return deleteAddress(a, intParam(q, "id"));
            case "vip/defaultAddress":
                return defaultAddress(a, address(a, intParam(q, "id")));
            case "vip/listUserQuota":
                return listUserQuota(a);
            case "vip/getTaskInfo":
                return taskInfo(a, intParam(q, "id"));
            case "vip/listQuotaBalance":
                return listQuotaBalance(a);
            case "vip/getMyOrderInfo":
                return orderInfo(a, true);
            case "shop/listOffline":
                return listOffline(body, base);
            case "shop/getOfflineStore":
                return offlineStore(intParam(q, "id"), base);
            case "shop/listOfflineOrder":
                return listOfflineOrder(a, body);
            case "shop/listConsumOrder":
                return listConsumOrder(a, body);
            case "shop/insertEva":
                return insertEva(a, intParam(q, "id"), intParam(q, "grade"));
            case "shop/listAgentGoodsType":
                return listAgentGoodsType(intParam(q, "agentId"));
            case "shop/listAgentGoods":
                return listAgentGoods(body, base);
            case "shop/getGoodsDetail":
                return goodsDetail(intParam(q, "id"), base);
            case "shop/insertCart":
                return insertCart(a, intParam(q, "goodsId"));
            case "shop/getCartCount": {
                int n = 0;
                for (CartItem c : a.cart) {
                    n += c.num;
                }
                return n;
            }
            case "shop/listCart":
                return listCart(a, base);
            case "shop/updateCartGoods":
                return updateCartGoods(a, intParam(q, "cartId"), intParam(q, "num"));
            case "shop/deleteCart":
                return deleteCart(a, q.get("ids"));
            case "shop/insertMallOrder":
                return insertMallOrder(a, body);
            case "shop/listMallOrder":
                return listMallOrder(a, body, base);
            case "shop/getMallOrder":
                return mallOrderJson(mallOrder(a, intParam(q, "orderId")), true, base);
            case "shop/updateOrderStatus":
                return updateOrderStatus(a, intParam(q, "orderId"), intParam(q, "state"));
            case "pay/balancePay":
                return balancePay(a, body);
            case "pay/consumPay":
                return consumPay(a, body);
            case "pay/thirdPay":
                return thirdPay(a, body);
            case "general/getQiNiuToken":
                return qiniuToken();
            case "general/getAliMeta":
                return aliMeta(a);
            default:
                throw new ApiError(404, "接口不存在");
        }
    }

    /** The Qiniu-style form upload: null when the token was not issued here. */
    synchronized JSONObject upload(String token, String key, byte[] bytes, String contentType) {
        // Any token this backend issued is accepted for as long as the server runs, because the
        // policy deadline written into it is never checked here. Qiniu itself rejects an upload
        // whose token has passed its deadline.
        if (token == null || !qiniuTokens.contains(token)) {
            return null;
        }
        // The hash returned here is the lowercase hex SHA-1 of the bytes. Qiniu answers with its
        // own etag in "hash", which is a URL-safe Base64 value rather than hex. When no key is
        // given, that same value also serves as the storage key.
        String hash = hex(digest("SHA-1", bytes));
        StoredFile f = new StoredFile();
        f.bytes = bytes;
        f.contentType = contentType == null ? "application/octet-stream" : contentType;
        String k = key == null || key.isEmpty() ? hash : key;
        files.put(k, f);
        JSONObject r = new JSONObject(true);
        r.put("hash", hash);
        r.put("key", k);
        return r;
    }

    synchronized StoredFile file(String key) {
        return files.get(key);
    }

    // ---------------------------------------------------------------- sign-in

    private Account auth(String token) {
        Integer id = token == null ? null : tokens.get(token);
        if (id == null) {
            throw new ApiError(10003, "token无效");
        }
        Account a = accounts.get(id);
        if (!token.equals(a.token)) {
            throw new ApiError(10004, "token过期");
        }
        return a;
    }

    private String signIn(Account a) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        a.token = hex(b);
        tokens.put(a.token, a.id);
        return a.token;
    }

    private Account byPhone(String phone) {
        for (Account a : accounts.values()) {
            if (a.phone.equals(phone)) {
                return a;
            }
        }
        return null;
    }

    private Object phoneLogin(JSONObject body) {
        Account a = byPhone(body.getString("phone"));
        if (a == null) {
            throw fail("账号不存在");
        }
        if (!a.password.equals(body.getString("password"))) {
            throw fail("密码错误");
        }
        JSONObject d = new JSONObject(true);
        d.put("token", signIn(a));
        d.put("userType", a.storeId != null);
        return d;
    }

    private Object sendMsg(String phone, String type) {
        if (phone == null || !phone.matches("1\\d{10}")) {
            throw fail("手机号格式错误");
        }
        if (!Arrays.asList("REGIST", "FORGET", "RESET").contains(type)) {
            throw fail("验证类型错误");
        }
        if (type.equals("REGIST") && byPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        if (type.equals("FORGET") && byPhone(phone) == null) {
            throw fail("该手机号未注册");
        }
        String code = String.format("%06d", random.nextInt(1000000));
        String key = type + "_" + phone;
        smsCodes.put(key, code);
        String line = "SMS to " + phone + " [" + key + "] 您的验证码为 " + code + "，请勿泄露。";
        log.add(line);
        System.out.println(line);
        return true;
    }

    private void useCode(String type, String phone, String code) {
        String key = type + "_" + phone;
        if (code == null || !code.equals(smsCodes.get(key))) {
            throw fail("验证码错误");
        }
        smsCodes.remove(key);
    }

    private Object phoneRegist(JSONObject body) {
        String phone = body.getString("phone");
        if (byPhone(phone) != null) {
            throw fail("该手机号已注册");
        }
        String invite = body.getString("inviteCode");
        Account inviter = null;
        if (invite != null && !invite.isEmpty()) {
            for (Account x : accounts.values()) {
                if (invite.equalsIgnoreCase(x.inviteCode)) {
                    inviter = x;
                }
            }
            if (inviter == null) {
                throw fail("邀请码不存在");
            }
        }
        useCode("REGIST", phone, body.getString("verifyCode"));
        Account a = new Account();
        a.id = nextId++;
        a.phone = phone;
        a.password = body.getString("password");
        a.headimg = "avatar";
        a.inviterId = inviter == null ? null : inviter.id;
        a.registerTime = System.currentTimeMillis();
        do {
            a.inviteCode = "HQ" + String.format("%04d", random.nextInt(10000));
        } while (inviteCodeTaken(a.inviteCode));
        accounts.put(a.id, a);
        return signIn(a);
    }

    private boolean inviteCodeTaken(String code) {
        for (Account x : accounts.values()) {
            if (code.equals(x.inviteCode)) {
                return true;
            }
        }
        return false;
    }

    private Object forgetPwd(JSONObject body) {
        Account a = byPhone(body.getString("phone"));
        if (a == null) {
            throw fail("该手机号未注册");
        }
        useCode("FORGET", a.phone, body.getString("verifyCode"));
        a.password = body.getString("password");
        return true;
    }

    // ---------------------------------------------------------------- account

    private Object userIndex(Account a, String base) {
        JSONObject d = new JSONObject(true);
        d.put("headimg", url(base, a.headimg));
        d.put("name", a.authstate == 2 ? a.name : "未认证");
        d.put("phone", a.phone);
        d.put("balance", a.balance);
        d.put("consumstate", a.quotas.isEmpty() ? 1 : 2);
        if (!a.quotas.isEmpty()) {
            d.put("orderInfo", orderInfo(a, false));
        }
        return d;
    }

    private Object userIdentify(Account a) {
        JSONObject d = new JSONObject(true);
        d.put("name", a.name);
        d.put("idCard", a.idCard);
        d.put("bankCard", a.bankCard);
        d.put("bankPhone", a.bankPhone);
        return d;
    }

    private Object updateUserIndex(Account a, JSONObject body, String base) {
        if (body.getString("oldPwd") != null || body.getString("newPwd") != null) {
            if (!a.password.equals(body.getString("oldPwd"))) {
                throw fail("原密码错误");
            }
            if (body.getString("newPwd") == null || body.getString("newPwd").isEmpty()) {
                throw fail("请输入新密码");
            }
            a.password = body.getString("newPwd");
        } else if (body.getString("verifyCode") != null) {
            String phone = body.getString("phone");
            Account other = byPhone(phone);
            if (other != null && other != a) {
                throw fail("该手机号已被绑定");
            }
            useCode("RESET", phone, body.getString("verifyCode"));
            a.phone = phone;
        } else if (body.getString("code") != null) {
            a.sesameAuth = 1;
        } else if (body.getString("bankCard") != null || body.getString("idCard") != null) {
            a.name = body.getString("name");
            a.idCard = body.getString("idCard");
            a.bankCard = body.getString("bankCard");
            a.bankPhone = body.getString("bankPhone");
            a.authstate = 2;
        } else if (body.getString("headimg") != null) {
            // The storage key becomes the public address at which the upload is served.
            if (!files.containsKey(body.getString("headimg"))) {
                throw fail("图片不存在");
            }
            a.headimg = base + "files/" + body.getString("headimg");
        } else {
            throw fail("参数错误");
        }
        return true;
    }

    private Object userEstate(Account a, Integer type) {
        if (type != null && type == 1) {
            return consumValue(a);
        }
        if (type != null && type == 2) {
            return a.balance;
        }
        throw fail("参数错误");
    }

    private Object drawInfo(Account a) {
        JSONObject d = new JSONObject(true);
        d.put("name", a.name);
        d.put("card", a.bankCard);
        d.put("bank", a.bank);
        d.put("balance", a.balance);
        return d;
    }

    private Object insertDraw(Account a, JSONObject body) {
        if (a.bankCard == null) {
            throw fail("请先实名绑卡");
        }
        BigDecimal m = debit(a, body.getBigDecimal("money"), "提现金额错误");
        JSONObject w = new JSONObject(true);
        w.put("accountId", a.id);
        w.put("bank", body.getString("bank"));
        w.put("card", a.bankCard);
        w.put("name", a.name);
        w.put("money", m);
        w.put("createTime", System.currentTimeMillis());
        withdrawals.add(w);
        addBill(a, "提现", "提现到银行卡（尾号" + tail(a.bankCard) + "）", "-" + m, System.currentTimeMillis());
        return true;
    }

    /** Takes a positive amount (to the cent, rounded down) from the balance; badAmount otherwise. */
    private BigDecimal debit(Account a, BigDecimal m, String badAmount) {
        if (m == null || m.signum() <= 0) {
            throw fail(badAmount);
        }
        m = m.setScale(2, RoundingMode.DOWN);
        if (a.balance.compareTo(m) < 0) {
            throw fail("余额不足");
        }
        a.balance = a.balance.subtract(m);
        return m;
    }

    private void addBill(Account a, String relationType, String content, String money, long time) {
        Bill b = new Bill();
        b.relationType = relationType;
        b.content = content;
        b.money = money;
        b.createTime = time;
        a.bills.add(b);
    }

    private Object listUserBill(Account a, JSONObject body) {
        String month = body.getString("queryTime");
        List<JSONObject> out = new ArrayList<>();
        for (int i = a.bills.size() - 1; i >= 0; i--) {
            Bill b = a.bills.get(i);
            if (month == null || month.equals(format("yyyy-MM", b.createTime))) {
                JSONObject d = new JSONObject(true);
                d.put("relationType", b.relationType);
                d.put("content", b.content);
                d.put("money", b.money);
                d.put("createTime", b.createTime);
                out.add(d);
            }
        }
        return page(out, body);
    }

    // ---------------------------------------------------------------- invitations

    private Object userInvite(Account a, String base) {
        if (a.authstate != 2) {
            return null;
        }
        JSONObject d = new JSONObject(true);
        d.put("code", a.inviteCode);
        d.put("qrcode", url(base, "qr-" + a.inviteCode));
        return d;
    }

    /** Direct invitees (invited by a) then indirect ones (invited by a's invitees), oldest first. */
    private List<Object[]> invitees(Account a) {
        List<Object[]> out = new ArrayList<>();
        for (Account x : accounts.values()) {
            if (x.inviterId != null && x.inviterId == a.id) {
                out.add(new Object[]{x, true});
            }
        }
        for (Account x : accounts.values()) {
            Account inviter = x.inviterId == null ? null : accounts.get(x.inviterId);
            if (inviter != null && inviter.inviterId != null && inviter.inviterId == a.id) {
                out.add(new Object[]{x, false});
            }
        }
        return out;
    }

    private Object listUserInvite(Account a, JSONObject body, String base) {
        List<JSONObject> out = new ArrayList<>();
        for (Object[] i : invitees(a)) {
            Account x = (Account) i[0];
            JSONObject d = new JSONObject(true);
            d.put("headimg", url(base, x.headimg));
            d.put("name", x.authstate == 2 ? x.name : mask(x.phone));
            d.put("direct", i[1]);
            d.put("auth", x.authstate == 2);
            out.add(d);
        }
        return page(out, body);
    }

    private Object listInviteBill(Account a, JSONObject body) {
        List<JSONObject> items = new ArrayList<>();
        int direct = 0;
        for (Object[] i : invitees(a)) {
            Account x = (Account) i[0];
            if ((Boolean) i[1]) {
                direct++;
            }
            JSONObject d = new JSONObject(true);
            d.put("content", ((Boolean) i[1] ? "直接邀请" : "间接邀请") + "用户" + mask(x.phone) + "注册成功");
            d.put("createTime", format("yyyy-MM-dd HH:mm:ss", x.registerTime));
            d.put("direct", i[1]);
            d.put("time", x.registerTime);
            items.add(d);
        }
        Collections.sort(items, new Comparator<JSONObject>() {
            @Override
            public int compare(JSONObject x, JSONObject y) {
                return Long.compare(y.getLongValue("time"), x.getLongValue("time"));
            }
        });
        for (JSONObject d : items) {
            d.remove("time");
        }
        JSONObject d = new JSONObject(true);
        d.put("inviteNum", direct);
        d.put("items", page(items, body));
        return d;
    }

    // ---------------------------------------------------------------- addresses

    private Address address(Account a, Integer id) {
        for (Address x : a.addresses) {
            if (id != null && x.id == id) {
                return x;
            }
        }
        throw fail("地址不存在");
    }

    private JSONObject addressJson(Address x) {
        JSONObject d = new JSONObject(true);
        d.put("id", x.id);
        d.put("name", x.name);
        d.put("phone", x.phone);
        d.put("province", x.province);
        d.put("city", x.city);
        d.put("district", x.district);
        d.put("detail", x.detail);
        d.put("is_default", x.isDefault);
        return d;
    }

    private Object listUserAddress(Account a, JSONObject body) {
        List<Address> sorted = new ArrayList<>(a.addresses);
        Collections.sort(sorted, new Comparator<Address>() {
            @Override
            public int compare(Address x, Address y) {
                return x.isDefault != y.isDefault ? y.isDefault - x.isDefault : x.id - y.id;
            }
        });
        List<JSONObject> out = new ArrayList<>();
        for (Address x : sorted) {
            JSONObject d = new JSONObject(true);
            d.put("id", x.id);
            d.put("name", x.name);
            d.put("phone", x.phone);
            d.put("address", fullAddress(x));
            d.put("isDefault", x.isDefault);
            out.add(d);
        }
        return page(out, body);
    }

    private static String fullAddress(Address x) {
        return nz(x.province) + nz(x.city) + nz(x.district) + nz(x.detail);
    }

    private Object updateAddress(Account a, JSONObject body) {
        Integer id = body.getInteger("id");
        Address x;
        if (id == null) {
            x = new Address();
            x.id = nextId++;
            x.isDefault = 1;
            a.addresses.add(x);
        } else {
            x = address(a, id);
        }
        x.name = body.getString("name");
        x.phone = body.getString("phone");
        x.province = body.getString("province");
        x.city = body.getString("city");
        x.district = body.getString("district");
        x.detail = body.getString("detail");
        Integer isDefault = body.getInteger("isDefault");
        if (isDefault != null && isDefault == 2 || a.addresses.size() == 1) {
            defaultAddress(a, x);
        } else if (isDefault != null && isDefault == 1 && x.isDefault == 2) {
            x.isDefault = 1;
        }
        return true;
    }

    private Object defaultAddress(Account a, Address x) {
        for (Address y : a.addresses) {
            y.isDefault = 1;
        }
        x.isDefault = 2;
        return true;
    }

    private Object deleteAddress(Account a, Integer id) {
        Address x = address(a, id);
        a.addresses.remove(x);
        if (x.isDefault == 2 && !a.addresses.isEmpty()) {
            a.addresses.get(0).isDefault = 2;
        }
        return true;
    }

    // ---------------------------------------------------------------- consumption value

    private Quota inUse(Account a) {
        for (Quota q : a.quotas) {
            if (q.status == 4) {
                return q;
            }
        }
        return null;
    }

    private BigDecimal consumValue(Account a) {
        Quota q = inUse(a);
        return q == null ? money("0") : q.total.subtract(q.used);
    }

    /** Sum of the paid mall orders of the accounts that a invited directly. */
    private BigDecimal inviteesSpend(Account a) {
        BigDecimal sum = money("0");
        for (MallOrder o : mallOrders) {
            Account x = accounts.get(o.accountId);
            if (x != null && x.inviterId != null && x.inviterId == a.id && o.state >= 2 && o.state <= 4) {
                sum = sum.add(o.fee);
            }
        }
        return sum;
    }

    /** 1 未开启, 2 待开启 (task running), 3 已达标, 4 使用中, 5 已结束. */
    private void refreshQuotas(Account a) {
        BigDecimal spend = inviteesSpend(a);
        for (Quota q : a.quotas) {
            if (q.status == 2 && spend.compareTo(q.target) >= 0) {
                q.status = 3;
            }
        }
        if (inUse(a) == null) {
            for (Quota q : a.quotas) {
                if (q.status == 3) {
                    q.status = 4;
                    break;
                }
            }
        }
    }

    private Object listUserQuota(Account a) {
        refreshQuotas(a);
        BigDecimal sum = money("0");
        List<JSONObject> items = new ArrayList<>();
        for (Quota q : a.quotas) {
            sum = sum.add(q.total);
            JSONObject d = new JSONObject(true);
            d.put("id", q.id);
            d.put("period", q.period);
            d.put("total", q.total);
            d.put("used", q.used);
            d.put("status", q.status);
            items.add(d);
        }
        Quota current = inUse(a);
        JSONObject d = new JSONObject(true);
        d.put("sum", sum);
        d.put("single", current == null ? money("0") : current.total);
        d.put("items", items);
        return d;
    }

    private Object taskInfo(Account a, Integer id) {
        refreshQuotas(a);
        for (Quota q : a.quotas) {
            if (id != null && q.id == id) {
                BigDecimal left = q.target.subtract(inviteesSpend(a));
                return left.signum() < 0 ? money("0") : left;
            }
        }
        throw fail("任务不存在");
    }

    private ConsumOrder consume(Account a, Store s, BigDecimal fee, long time) {
        Quota q = inUse(a);
        if (q == null || q.total.subtract(q.used).compareTo(fee) < 0) {
            throw fail("消费值不足");
        }
        q.used = q.used.add(fee);
        ConsumOrder c = new ConsumOrder();
        c.id = nextId++;
        c.accountId = a.id;
        c.storeId = s.id;
        c.money = fee;
        c.createTime = time;
        c.quotaPeriod = q.period;
        c.orderNo = "C" + format("yyyyMMddHHmmss", time) + c.id;
        consumOrders.add(c);
        if (q.used.compareTo(q.total) == 0) {
            q.status = 5;
            for (Quota next : a.quotas) {
                if (next.status == 1) {
                    next.status = 2;
                    break;
                }
            }
            refreshQuotas(a);
        }
        return c;
    }

    private Object consumPay(Account a, JSONObject body) {
        Store s = stores.get(body.getInteger("storeId"));
        if (s == null) {
            throw fail("店铺不存在");
        }
        BigDecimal fee = body.getBigDecimal("fee");
        if (fee == null || fee.signum() <= 0) {
            throw fail("金额错误");
        }
        consume(a, s, fee.setScale(2, RoundingMode.DOWN), System.currentTimeMillis());
        return consumValue(a);
    }

    private List<ConsumOrder> consumOrders(Account a) {
        List<ConsumOrder> out = new ArrayList<>();
        for (ConsumOrder c : consumOrders) {
            if (c.accountId == a.id) {
                out.add(c);
            }
        }
        Collections.sort(out, new Comparator<ConsumOrder>() {
            @Override
            public int compare(ConsumOrder x, ConsumOrder y) {
                return Long.compare(x.createTime, y.createTime);
            }
        });
        return out;
    }

    /** The due repayment of the consumption value spent: state 1 即将到期, 2 已处理, 3 未到期, 4 已到期. */
    private JSONObject orderInfo(Account a, boolean withConsum) {
        BigDecimal spent = money("0"), left = a.repaid;
        Long oldest = null;
        for (ConsumOrder c : consumOrders(a)) {
            spent = spent.add(c.money);
            if (oldest == null && left.compareTo(c.money) >= 0) {
                left = left.subtract(c.money);
            } else if (oldest == null) {
                oldest = c.createTime;
            }
        }
        BigDecimal due = spent.subtract(a.repaid);
        Calendar back = Calendar.getInstance();
        back.setTimeInMillis(oldest == null ? System.currentTimeMillis() : oldest);
        back.set(Calendar.DAY_OF_MONTH, back.getActualMaximum(Calendar.DAY_OF_MONTH));
        back.set(Calendar.HOUR_OF_DAY, 23);
        back.set(Calendar.MINUTE, 59);
        back.set(Calendar.SECOND, 59);
        long msLeft = back.getTimeInMillis() - System.currentTimeMillis();
        int state = oldest == null ? 2 : msLeft < 0 ? 4 : msLeft <= 3 * DAY ? 1 : 3;
        JSONObject d = new JSONObject(true);
        d.put("state", state);
        d.put("backTime", format("yyyy-MM-dd", back.getTimeInMillis()));
        d.put("money", due.signum() < 0 ? money("0") : due);
        if (withConsum) {
            Quota q = inUse(a);
            d.put("consum", q == null ? money("0") : q.used);
        }
        return d;
    }

    private Object listQuotaBalance(Account a) {
        // year -> month -> period -> pay, newest year and month first
        TreeMap<String, TreeMap<String, TreeMap<Integer, BigDecimal>>> years = new TreeMap<>(Collections.<String>reverseOrder());
        for (ConsumOrder c : consumOrders(a)) {
            TreeMap<String, TreeMap<Integer, BigDecimal>> months = years.get(format("yyyy", c.createTime));
            if (months == null) {
                months = new TreeMap<>(Collections.<String>reverseOrder());
                years.put(format("yyyy", c.createTime), months);
            }
            TreeMap<Integer, BigDecimal> periods = months.get(format("MM", c.createTime));
            if (periods == null) {
                periods = new TreeMap<>();
                months.put(format("MM", c.createTime), periods);
            }
            BigDecimal pay = periods.get(c.quotaPeriod);
            periods.put(c.quotaPeriod, pay == null ? c.money : pay.add(c.money));
        }
        List<JSONObject> out = new ArrayList<>();
        for (Map.Entry<String, TreeMap<String, TreeMap<Integer, BigDecimal>>> y : years.entrySet()) {
            List<JSONObject> monthItems = new ArrayList<>();
            for (Map.Entry<String, TreeMap<Integer, BigDecimal>> m : y.getValue().entrySet()) {
                BigDecimal sum = money("0");
                List<JSONObject> items = new ArrayList<>();
                for (Map.Entry<Integer, BigDecimal> p : m.getValue().entrySet()) {
                    sum = sum.add(p.getValue());
                    JSONObject d = new JSONObject(true);
                    d.put("period", p.getKey());
                    d.put("pay", p.getValue());
                    items.add(d);
                }
                JSONObject d = new JSONObject(true);
                d.put("month", Integer.parseInt(m.getKey()) + "月");
                d.put("sum", sum);
                d.put("items", items);
                monthItems.add(d);
            }
            JSONObject d = new JSONObject(true);
            d.put("year", y.getKey() + "年");
            d.put("items", monthItems);
            out.add(d);
        }
        return out;
    }

    // ---------------------------------------------------------------- stores

    private Object listBanner(String base) {
        List<JSONObject> out = new ArrayList<>();
        for (Object o : seed.getJSONArray("banners")) {
            JSONObject b = (JSONObject) o;
            JSONObject d = new JSONObject(true);
            d.put("id", b.getInteger("id"));
            d.put("title", b.getString("title"));
            d.put("cover", url(base, b.getString("img")));
            out.add(d);
        }
        return out;
    }

    private static String cityKey(String city) {
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    private Object listOffline(JSONObject body, String base) {
        String city = body.getString("city");
        String condition = body.getString("condition");
        Integer type = body.getInteger("type");
        final Double lat = body.getDouble("lat"), lng = body.getDouble("lng");
        List<Store> found = new ArrayList<>();
        for (Store s : stores.values()) {
            if (city != null && !city.isEmpty() && !city.equals("未定位") && !cityKey(city).equals(cityKey(s.city))) {
                continue;
            }
            if (type != null && s.type != type) {
                continue;
            }
            if (condition != null && !condition.isEmpty() && !s.name.contains(condition)
                    && !s.address.contains(condition) && !storeTypes.get("" + s.type).contains(condition)) {
                continue;
            }
            found.add(s);
        }
        if (lat != null && lng != null) {
            Collections.sort(found, new Comparator<Store>() {
                @Override
                public int compare(Store x, Store y) {
                    return Double.compare(metres(lat, lng, x.lat, x.lng), metres(lat, lng, y.lat, y.lng));
                }
            });
        }
        List<JSONObject> out = new ArrayList<>();
        for (Store s : found) {
            JSONObject d = new JSONObject(true);
            d.put("id", s.id);
            d.put("name", s.name);
            d.put("headImg", url(base, s.img));
            d.put("score", score(s));
            d.put("saleNum", saleNum(s));
            d.put("distance", lat == null || lng == null ? "" : distance(metres(lat, lng, s.lat, s.lng)));
            d.put("address", s.address);
            d.put("phone", s.phone);
            out.add(d);
        }
        JSONObject agentShop = new JSONObject(true);
        agentShop.put("id", agent.id);
        agentShop.put("name", agent.name);
        agentShop.put("headImg", url(base, agent.img));
        JSONObject d = new JSONObject(true);
        d.put("agentShop", agentShop);
        d.put("stores", page(out, body));
        return d;
    }

    /** Great-circle distance in metres (haversine). */
    static double metres(double lat1, double lng1, double lat2, double lng2) {
        double dLat = Math.toRadians(lat2 - lat1), dLng = Math.toRadians(lng2 - lng1);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371008.8 * Math.asin(Math.min(1, Math.sqrt(h)));
    }

    static String distance(double m) {
        return m < 1000 ? Math.round(m) + "m" : new BigDecimal(m / 1000).setScale(1, RoundingMode.HALF_UP) + "km";
    }

    private double score(Store s) {
        double sum = s.score;
        for (int r : s.ratings) {
            sum += r;
        }
        return new BigDecimal(sum / (1 + s.ratings.size())).setScale(1, RoundingMode.HALF_UP).doubleValue();
    }

    private int saleNum(Store s) {
        int n = s.saleNum;
        for (ConsumOrder c : consumOrders) {
            if (c.storeId == s.id) {
                n++;
            }
        }
        return n;
    }

    private Object offlineStore(Integer id, String base) {
        Store s = id == null ? null : stores.get(id);
        if (s == null) {
            throw fail("店铺不存在");
        }
        JSONObject d = new JSONObject(true);
        d.put("id", s.id);
        d.put("name", s.name);
        d.put("type", storeTypes.get("" + s.type));
        d.put("headImg", url(base, s.img));
        d.put("saleNum", saleNum(s));
        d.put("score", score(s));
        d.put("phone", s.phone);
        d.put("address", s.address);
        d.put("lat", s.lat);
        d.put("lng", s.lng);
        d.put("detail", s.detail);
        d.put("payIntro", s.payIntro);
        return d;
    }

    private Object listConsumOrder(Account a, JSONObject body) {
        List<ConsumOrder> mine = consumOrders(a);
        Collections.reverse(mine);
        List<JSONObject> out = new ArrayList<>();
        for (ConsumOrder c : mine) {
            JSONObject d = new JSONObject(true);
            d.put("id", c.id);
            d.put("orderNo", c.orderNo);
            d.put("storeId", c.storeId);
            d.put("storeName", stores.get(c.storeId).name);
            d.put("money", c.money);
            d.put("createTime", c.createTime);
            d.put("eva", c.eva);
            out.add(d);
        }
        return page(out, body);
    }

    private Object insertEva(Account a, Integer id, Integer grade) {
        for (ConsumOrder c : consumOrders) {
            if (id != null && c.id == id && c.accountId == a.id) {
                if (c.eva != null || grade == null || grade < 1 || grade > 5) {
                    return false;
                }
                c.eva = grade;
                stores.get(c.storeId).ratings.add(grade);
                return true;
            }
        }
        throw fail("订单不存在");
    }

    /** The merchant's sales in a month (queryTime yyyy-MM), monthType 1 = days 1-15, 2 = days 16 to the end. */
    private Object listOfflineOrder(Account a, JSONObject body) {
        Store s = a.storeId == null ? null : stores.get(a.storeId);
        if (s == null) {
            throw fail("不是商家账号");
        }
        String month = body.getString("queryTime");
        Integer monthType = body.getInteger("monthType");
        List<ConsumOrder> found = new ArrayList<>();
        BigDecimal fee = money("0");
        for (ConsumOrder c : consumOrders) {
            int day = Integer.parseInt(format("d", c.createTime));
            if (c.storeId != s.id || month != null && !month.equals(format("yyyy-MM", c.createTime))
                    || monthType != null && monthType == 1 && day > 15 || monthType != null && monthType == 2 && day <= 15) {
                continue;
            }
            found.add(c);
            fee = fee.add(c.money);
        }
        Collections.sort(found, new Comparator<ConsumOrder>() {
            @Override
            public int compare(ConsumOrder x, ConsumOrder y) {
                return Long.compare(y.createTime, x.createTime);
            }
        });
        List<JSONObject> items = new ArrayList<>();
        for (ConsumOrder c : found) {
            JSONObject d = new JSONObject(true);
            d.put("consumNo", c.orderNo);
            d.put("content", "用户" + mask(accounts.get(c.accountId).phone) + "消费" + c.money + "元");
            d.put("money", c.money);
            d.put("createTime", c.createTime);
            items.add(d);
        }
        JSONObject d = new JSONObject(true);
        d.put("name", s.name);
        d.put("total", found.size());
        d.put("fee", fee);
        d.put("settelment", fee.multiply(s.settleRate).setScale(2, RoundingMode.DOWN));
        d.put("items", page(items, body));
        return d;
    }

    // ---------------------------------------------------------------- mall

    private Object listAgentGoodsType(Integer agentId) {
        List<JSONObject> out = new ArrayList<>();
        if (agentId != null && agentId == agent.id) {
            for (Object o : seed.getJSONArray("goodsTypes")) {
                JSONObject t = (JSONObject) o;
                JSONObject d = new JSONObject(true);
                d.put("id", t.getInteger("id"));
                d.put("name", t.getString("name"));
                out.add(d);
            }
        }
        return out;
    }

    private Object listAgentGoods(JSONObject body, String base) {
        Integer typeId = body.getInteger("goodsTypeId");
        List<JSONObject> out = new ArrayList<>();
        for (Goods g : goods.values()) {
            if (typeId == null || g.typeId == typeId) {
                JSONObject d = new JSONObject(true);
                d.put("id", g.id);
                d.put("goods_name", g.name);
                d.put("goods_price", g.price);
                d.put("cover", url(base, g.imgs.get(0)));
                d.put("saleNum", g.saleNum);
                out.add(d);
            }
        }
        return page(out, body);
    }

    private Goods goods(Integer id) {
        Goods g = id == null ? null : goods.get(id);
        if (g == null) {
            throw fail("商品不存在");
        }
        return g;
    }

    private Object goodsDetail(Integer id, String base) {
        Goods g = goods(id);
        List<String> covers = new ArrayList<>();
        for (String img : g.imgs) {
            covers.add(url(base, img));
        }
        JSONObject d = new JSONObject(true);
        d.put("id", g.id);
        d.put("name", g.name);
        d.put("price", g.price);
        d.put("coverImgs", covers);
        d.put("saleNum", g.saleNum);
        d.put("phone", agent.phone);
        d.put("detail", g.detail);
        return d;
    }

    private Object insertCart(Account a, Integer goodsId) {
        Goods g = goods(goodsId);
        for (CartItem c : a.cart) {
            if (c.goodsId == g.id) {
                c.num++;
                return true;
            }
        }
        CartItem c = new CartItem();
        c.id = nextId++;
        c.goodsId = g.id;
        c.num = 1;
        a.cart.add(c);
        return true;
    }

    private Object listCart(Account a, String base) {
        List<JSONObject> out = new ArrayList<>();
        for (CartItem c : a.cart) {
            Goods g = goods.get(c.goodsId);
            JSONObject d = new JSONObject(true);
            d.put("id", c.id);
            d.put("goodsId", g.id);
            d.put("name", g.name);
            d.put("cover", url(base, g.imgs.get(0)));
            d.put("price", g.price);
            d.put("num", c.num);
            out.add(d);
        }
        return out;
    }

    private Object updateCartGoods(Account a, Integer cartId, Integer num) {
        for (CartItem c : a.cart) {
            if (cartId != null && c.id == cartId) {
                if (num == null || num < 1) {
                    return false;
                }
                c.num = num;
                return true;
            }
        }
        return false;
    }

    private Object deleteCart(Account a, String ids) {
        List<String> list = Arrays.asList((ids == null ? "" : ids).split(","));
        boolean any = false;
        for (int i = a.cart.size() - 1; i >= 0; i--) {
            if (list.contains("" + a.cart.get(i).id)) {
                a.cart.remove(i);
                any = true;
            }
        }
        return any;
    }

    private Object insertMallOrder(Account a, JSONObject body) {
        JSONArray items = body.getJSONArray("goods");
        if (items == null || items.isEmpty()) {
            throw fail("请选择商品");
        }
        if (body.getInteger("addressId") == null) {
            throw fail("请选择收货地址");
        }
        Address addr = address(a, body.getInteger("addressId"));
        MallOrder o = new MallOrder();
        o.id = nextId++;
        o.accountId = a.id;
        o.state = 1;
        o.timeStart = System.currentTimeMillis();
        o.transNo = "M" + format("yyyyMMddHHmmss", o.timeStart) + o.id;
        o.name = addr.name;
        o.phone = addr.phone;
        o.address = fullAddress(addr);
        o.fee = money("0");
        List<Integer> cartIds = new ArrayList<>();
        for (int i = 0; i < items.size(); i++) {
            JSONObject item = items.getJSONObject(i);
            Goods g = goods(item.getInteger("goodsId"));
            Integer num = item.getInteger("buyNum");
            if (num == null || num < 1) {
                throw fail("购买数量错误");
            }
            JSONObject d = new JSONObject(true);
            d.put("goodsId", g.id);
            d.put("name", g.name);
            d.put("cover", g.imgs.get(0));
            d.put("price", g.price);
            d.put("num", num);
            o.goods.add(d);
            o.fee = o.fee.add(g.price.multiply(new BigDecimal(num)));
            if (item.getInteger("cartId") != null) {
                cartIds.add(item.getInteger("cartId"));
            }
        }
        for (int i = a.cart.size() - 1; i >= 0; i--) {
            if (cartIds.contains(a.cart.get(i).id)) {
                a.cart.remove(i);
            }
        }
        mallOrders.add(o);
        return o.id;
    }

    private MallOrder mallOrder(Account a, Integer id) {
        for (MallOrder o : mallOrders) {
            if (id != null && o.id == id && o.accountId == a.id && o.state != 6) {
                return o;
            }
        }
        throw fail("订单不存在");
    }

    private JSONObject mallOrderJson(MallOrder o, boolean detail, String base) {
        List<JSONObject> goodsOut = new ArrayList<>();
        for (JSONObject g : o.goods) {
            JSONObject d = new JSONObject(true);
            d.putAll(g);
            d.put("cover", url(base, g.getString("cover")));
            goodsOut.add(d);
        }
        JSONObject d = new JSONObject(true);
        d.put("id", o.id);
        d.put("transNo", o.transNo);
        d.put("state", o.state);
        d.put("mallName", agent.name);
        d.put("fee", o.fee);
        d.put("goods", goodsOut);
        d.put("timeStart", format("yyyy-MM-dd HH:mm:ss", o.timeStart));
        if (detail) {
            d.put("name", o.name);
            d.put("phone", o.phone);
            d.put("address", o.address);
            d.put("mallPhone", agent.phone);
            d.put("payType", o.payType);
        } else {
            d.put("phone", agent.phone);
        }
        return d;
    }

    /** state 0 all, 1 待付款, 2 待发货, 3 待收货, 4 已完成, 5 已取消 (6 deleted, never listed). */
    private Object listMallOrder(Account a, JSONObject body, String base) {
        Integer state = body.getInteger("state");
        List<JSONObject> out = new ArrayList<>();
        for (int i = mallOrders.size() - 1; i >= 0; i--) {
            MallOrder o = mallOrders.get(i);
            if (o.accountId == a.id && o.state != 6 && (state == null || state == 0 || o.state == state)) {
                out.add(mallOrderJson(o, false, base));
            }
        }
        return page(out, body);
    }

    /** Cancel (1 -> 5), confirm receipt (3 -> 4), delete (5 -> 6). */
    private Object updateOrderStatus(Account a, Integer orderId, Integer state) {
        MallOrder o = mallOrder(a, orderId);
        if (state == null || !(o.state == 1 && state == 5 || o.state == 3 && state == 4 || o.state == 5 && state == 6)) {
            return false;
        }
        o.state = state;
        return true;
    }

    // ---------------------------------------------------------------- pay

    private void markPaid(MallOrder o, int payType) {
        o.state = 2;
        o.payType = payType;
        for (JSONObject g : o.goods) {
            goods.get(g.getInteger("goodsId")).saleNum += g.getIntValue("num");
        }
    }

    /** A mall order, or (without an order id) the due repayment of the consumption value spent. */
    private Object balancePay(Account a, JSONObject body) {
        if (body.getInteger("orderId") == null) {
            BigDecimal m = debit(a, body.getBigDecimal("money"), "金额错误");
            a.repaid = a.repaid.add(m);
            addBill(a, "消费值还款", "消费值还款", "-" + m, System.currentTimeMillis());
            return true;
        }
        MallOrder o = mallOrder(a, body.getInteger("orderId"));
        if (o.state != 1) {
            throw fail("订单状态错误");
        }
        if (a.balance.compareTo(o.fee) < 0) {
            throw fail("余额不足");
        }
        a.balance = a.balance.subtract(o.fee);
        markPaid(o, 1);
        addBill(a, "商城消费", "商城订单" + o.transNo, "-" + o.fee, System.currentTimeMillis());
        return true;
    }

    /** type 2 Alipay, 3 WeChat, 4 UnionPay; for a mall order, a store bill or (neither) the due repayment. */
    private Object thirdPay(Account a, JSONObject body) {
        Integer type = body.getInteger("type");
        Integer orderId = body.getInteger("orderId"), storeId = body.getInteger("storeId");
        BigDecimal fee;
        String subject, tradeNo;
        long now = System.currentTimeMillis();
        if (orderId != null) {
            MallOrder o = mallOrder(a, orderId);
            if (o.state != 1) {
                throw fail("订单状态错误");
            }
            fee = o.fee;
            subject = agent.name + "订单";
            tradeNo = o.transNo;
        } else {
            fee = body.getBigDecimal("fee");
            if (fee == null || fee.signum() <= 0) {
                throw fail("金额错误");
            }
            fee = fee.setScale(2, RoundingMode.DOWN);
            if (storeId != null) {
                Store s = stores.get(storeId);
                if (s == null) {
                    throw fail("店铺不存在");
                }
                subject = s.name + "消费买单";
                tradeNo = "S" + format("yyyyMMddHHmmss", now) + nextId++;
            } else {
                subject = "消费值还款";
                tradeNo = "R" + format("yyyyMMddHHmmss", now) + nextId++;
            }
        }
        JSONObject pay = seed.getJSONObject("pay");
        if (type != null && type == 2) {
            JSONObject biz = new JSONObject(true);
            biz.put("out_trade_no", tradeNo);
            biz.put("total_amount", fee.toPlainString());
            biz.put("subject", subject);
            biz.put("product_code", "QUICK_MSECURITY_PAY");
            TreeMap<String, String> p = new TreeMap<>();
            p.put("app_id", pay.getString("alipayAppId"));
            p.put("biz_content", biz.toJSONString());
            p.put("charset", "utf-8");
            p.put("format", "json");
            p.put("method", "alipay.trade.app.pay");
            p.put("sign_type", "RSA2");
            p.put("timestamp", format("yyyy-MM-dd HH:mm:ss", now));
            p.put("version", "1.0");
            return signedQuery(p);
        }
        if (type != null && type == 3) {
            TreeMap<String, String> p = new TreeMap<>();
            p.put("appid", pay.getString("wechatAppId"));
            p.put("partnerid", pay.getString("wechatPartnerId"));
            // This prepay id is made up locally from the current time and random hex. With WeChat
            // Pay, the prepay id comes from the unified-order call to WeChat's server. Only the
            // MD5 signing over the sorted fields plus "key=" follows WeChat's app-pay rule.
            p.put("prepayid", "wx" + format("yyyyMMddHHmmss", now) + randomHex(8));
            p.put("noncestr", randomHex(16));
            p.put("timestamp", "" + now / 1000);
            p.put("package", "Sign=WXPay");
            StringBuilder sb = new StringBuilder();
            for (Map.Entry<String, String> e : p.entrySet()) {
                sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
            }
            sb.append("key=").append(pay.getString("secret"));
            Map<String, String> d = new LinkedHashMap<>();
            d.put("appId", p.get("appid"));
            d.put("partnerId", p.get("partnerid"));
            d.put("prepayId", p.get("prepayid"));
            d.put("nonceStr", p.get("noncestr"));
            d.put("timeStamp", p.get("timestamp"));
            d.put("package", p.get("package"));
            d.put("sign", hex(digest("MD5", sb.toString().getBytes(StandardCharsets.UTF_8))).toUpperCase());
            return d;
        }
        if (type != null && type == 4) {
            // This UnionPay transaction number is built locally from the time and the trade number
            // without its first letter. With UnionPay, the app is given a transaction number that
            // UnionPay's own server issues.
            return format("yyyyMMddHHmmss", now) + tradeNo.substring(1);
        }
        throw fail("不支持的支付方式");
    }

    private String signedQuery(TreeMap<String, String> p) {
        StringBuilder raw = new StringBuilder(), enc = new StringBuilder();
        for (Map.Entry<String, String> e : p.entrySet()) {
            raw.append(raw.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
            enc.append(enc.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(encode(e.getValue()));
        }
        // Both Alipay strings, from thirdPay and aliMeta, declare sign_type RSA2, which for Alipay
        // means an SHA256withRSA signature made with the merchant's private key. This stub instead
        // signs with HMAC-SHA256 under the seed's shared pay secret, so only the label matches
        // Alipay's scheme.
        String sign = Base64.getEncoder().encodeToString(hmac("HmacSHA256", seed.getJSONObject("pay").getString("secret"), raw.toString()));
        return enc + "&sign=" + encode(sign);
    }

    // ---------------------------------------------------------------- general

    private Object qiniuToken() {
        JSONObject q = seed.getJSONObject("qiniu");
        JSONObject policy = new JSONObject(true);
        policy.put("scope", q.getString("bucket"));
        policy.put("deadline", System.currentTimeMillis() / 1000 + 3600);
        String encoded = urlBase64(policy.toJSONString().getBytes(StandardCharsets.UTF_8));
        String token = q.getString("accessKey") + ":" + urlBase64(hmac("HmacSHA1", q.getString("secretKey"), encoded)) + ":" + encoded;
        qiniuTokens.add(token);
        return token;
    }

    private Object aliMeta(Account a) {
        JSONObject pay = seed.getJSONObject("pay");
        TreeMap<String, String> p = new TreeMap<>();
        p.put("apiname", "com.alipay.account.auth");
        p.put("app_id", pay.getString("alipayAppId"));
        p.put("app_name", "mc");
        p.put("auth_type", "AUTHACCOUNT");
        p.put("biz_type", "openservice");
        p.put("method", "alipay.open.auth.sdk.code.get");
        p.put("pid", pay.getString("alipayPid"));
        p.put("product_id", "APP_FAST_LOGIN");
        p.put("scope", "kuaijie");
        p.put("sign_type", "RSA2");
        p.put("target_id", a.id + "" + System.currentTimeMillis());
        return signedQuery(p);
    }

    // ---------------------------------------------------------------- helpers

    static ApiError fail(String msg) {
        return new ApiError(1, msg);
    }

    static BigDecimal money(String s) {
        return new BigDecimal(s).setScale(2, RoundingMode.DOWN);
    }

    private static Integer intParam(Map<String, String> q, String name) {
        String v = q.get(name);
        if (v == null || v.isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(v);
        } catch (NumberFormatException e) {
            throw fail("参数错误");
        }
    }

    /** pageNum from 1, pageSize 10 unless given. */
    private static <T> List<T> page(List<T> all, JSONObject body) {
        Integer num = body.getInteger("pageNum"), size = body.getInteger("pageSize");
        int n = num == null || num < 1 ? 1 : num, s = size == null || size < 1 ? 10 : size;
        int from = Math.min(all.size(), (n - 1) * s);
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + s)));
    }

    /** A seed image name becomes the URL of the placeholder the server draws; full URLs stay. */
    private static String url(String base, String img) {
        if (img == null || img.startsWith("http://") || img.startsWith("https://")) {
            return img;
        }
        return base + "img/" + img + ".png";
    }

    private static String format(String pattern, long time) {
        return new SimpleDateFormat(pattern).format(new Date(time));
    }

    private static String mask(String phone) {
        return phone.length() == 11 ? phone.substring(0, 3) + "****" + phone.substring(7) : phone;
    }

    private static String tail(String card) {
        return card.length() > 4 ? card.substring(card.length() - 4) : card;
    }

    private static String nz(String s) {
        return s == null ? "" : s;
    }

    private String randomHex(int bytes) {
        byte[] b = new byte[bytes];
        random.nextBytes(b);
        return hex(b);
    }

    static String hex(byte[] b) {
        StringBuilder sb = new StringBuilder();
        for (byte x : b) {
            sb.append(String.format("%02x", x & 0xff));
        }
        return sb.toString();
    }

    static byte[] digest(String algorithm, byte[] data) {
        try {
            return MessageDigest.getInstance(algorithm).digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] hmac(String algorithm, String key, String data) {
        try {
            Mac mac = Mac.getInstance(algorithm);
            mac.init(new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), algorithm));
            return mac.doFinal(data.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static String urlBase64(byte[] b) {
        return Base64.getUrlEncoder().encodeToString(b);
    }

    private static String encode(String s) {
        try {
            return URLEncoder.encode(s, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
