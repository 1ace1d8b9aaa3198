package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Accounts: registering with an SMS code, logging in (the token the app then sends raw in the
 * Authorization header), passwords, the profile, real name, pay password, the affiliation to a
 * referrer and a contact person, and the agent levels that follow from it.
 * The SMS gateway is stood in for by the server's log: each code request writes its code there.
 * A user becomes an agent once somebody has bound him as referrer; the next level opens when he has
 * the number of direct referrals the data file asks for.
 */
class Accounts {

    private static final long CODE_LIFETIME = 5 * 60 * 1000L;
    static final String MOBILE = "1\\d{10}";
    private static final String NAME = "[a-zA-Z0-9_]+";

    private final ShopServer server;
    private final List<User> users = new ArrayList<>();
    private final Map<String, User> tokens = new HashMap<>();
    private final Map<String, Sms> codes = new HashMap<>();
    private int nextId = 10001;

    static class User {
        final String id;
        String userName;
        String mobile;
        String loginPwd;//摘要
        String payPwd;//摘要, 未设置为 null
        String avatar = "";
        String sex = "";
        String name = "";
        String idcard = "";
        int level = 1;
        BigDecimal balance = BigDecimal.ZERO;//余额 integralNum
        BigDecimal points = BigDecimal.ZERO;//推广积分 giftPointsBalance
        User referrer;//推荐人
        User contact;//接点人

        User(String id) {
            this.id = id;
        }
    }

    private static class Sms {
        String mobile;
        String code;
        long sentAt;
        boolean used;
    }

    Accounts(ShopServer server) {
        this.server = server;
        for (DataFile.Owner owner : server.data.shopOwners) {
            create(owner.userName, owner.password, owner.mobile);
        }
        server.open("postUserValid", this::postUserValid);
        server.open("postSendDynamicCode", this::postSendDynamicCode);
        server.open("postUserRegister", this::postUserRegister);
        server.open("postUserLogin", this::postUserLogin);
        server.open("getUserInfoByUserName", this::getUserInfoByUserName);
        server.open("postForgetLoginPwd", this::postForgetLoginPwd);
        server.loggedInOr106("findUserInfo", this::findUserInfo);
        server.user("saveUserDevice", this::saveUserDevice);
        server.user("userSignOut", this::userSignOut);
        server.user("updatePayPwd", this::updatePayPwd);
        server.user("validPayPwd", this::validPayPwd);
        server.user("getUserInfoDetail", this::getUserInfoDetail);
        server.user("updateUserLevel", this::updateUserLevel);
        server.user("updateUserAvatarByUid", this::updateUserAvatarByUid);
        server.user("updateUserNameByUid", this::updateUserNameByUid);
        server.user("updateUserSexByUid", this::updateUserSexByUid);
        server.user("verified", this::verified);
        server.user("saveUserGroup", this::saveUserGroup);
        server.user("userMarketCount", this::userMarketCount);
        server.user("getDirectAndInterpositionUserInfo", this::getDirectAndInterpositionUserInfo);
        server.user("updateLoginPwd", this::updateLoginPwd);
        server.user("updateUserMobileByUid", this::updateUserMobileByUid);
    }

    // ---------------------------------------------------------------- lookups for the other areas

    User byToken(String token) {
        return token == null ? null : tokens.get(token);
    }

    User byName(String userName) {
        for (User user : users) {
            if (user.userName.equals(userName)) {
                return user;
            }
        }
        return null;
    }

    User byMobile(String mobile) {
        for (User user : users) {
            if (user.mobile.equals(mobile)) {
                return user;
            }
        }
        return null;
    }

    List<User> referredBy(User user) {
        List<User> list = new ArrayList<>();
        for (User other : users) {
            if (other.referrer == user) {
                list.add(other);
            }
        }
        return list;
    }

    List<User> placedUnder(User user) {
        List<User> list = new ArrayList<>();
        for (User other : users) {
            if (other.contact == user) {
                list.add(other);
            }
        }
        return list;
    }

    boolean isAgent(User user) {
        return !referredBy(user).isEmpty();
    }

    private boolean payPasswordMatches(User user, String payPwd) {
        return user.payPwd != null && user.payPwd.equals(digest(user.id, payPwd));
    }

    /** The "4101" answer when the user has no pay password or payPwd is not it; null when it is. */
    Reply payPasswordRefusal(User user, String payPwd) {
        if (user.payPwd == null) {
            return Reply.code("4101", "您还没有设置支付密码");
        }
        if (!payPasswordMatches(user, payPwd)) {
            return Reply.code("4101", "支付密码错误");
        }
        return null;
    }

    /**
     * Checks an SMS code: it must have been sent to this mobile, not used yet and not older than
     * five minutes. Answers the reason for a refusal, or null when the code is right (it is then
     * used up).
     */
    String checkCode(String msgId, String validCode, String mobile) {
        Sms sms = codes.get(msgId);
        if (validCode.isEmpty()) {
            return "请输入验证码";
        }
        if (sms == null || sms.used || !sms.mobile.equals(mobile)) {
            return "请先获取验证码";
        }
        if (System.currentTimeMillis() - sms.sentAt > CODE_LIFETIME) {
            return "验证码已过期，请重新获取";
        }
        if (!sms.code.equals(validCode)) {
            return "验证码错误";
        }
        sms.used = true;
        return null;
    }

    private User create(String userName, String password, String mobile) {
        User user = new User(String.valueOf(nextId++));
        user.userName = userName;
        user.mobile = mobile;
        user.loginPwd = digest(user.id, password);
        users.add(user);
        return user;
    }

    private static String digest(String salt, String password) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256").digest((salt + ":" + password).getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder();
            for (byte b : hash) {
                builder.append(String.format("%02x", b));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    private String nameRefusal(String userName, User self) {
        if (userName.isEmpty()) {
            return "用户名不能为空";
        }
        if (!userName.matches(NAME)) {
            return "用户名只能包含字母、数字和下划线";
        }
        User holder = byName(userName);
        if (holder != null && holder != self) {
            return "用户名已存在";
        }
        return null;
    }

    // ---------------------------------------------------------------- register, log in, passwords

    private Reply postUserValid(Call call) {
        String refusal = nameRefusal(call.text("userName"), null);
        return refusal != null ? Reply.refuse(refusal) : Reply.ok("用户名可用", null);
    }

    private Reply postSendDynamicCode(Call call) {
        String mobile = call.text("mobile");
        if (!mobile.matches(MOBILE)) {
            return Reply.refuse("手机号格式不正确");
        }
        Sms sms = new Sms();
        sms.mobile = mobile;
        sms.code = Fields.digits(6);
        sms.sentAt = System.currentTimeMillis();
        String msgId = Fields.hex(8);
        codes.put(msgId, sms);
        server.log("短信 " + mobile + ": 您的验证码是 " + sms.code + "，5分钟内有效 (msgId " + msgId + ")");
        return Reply.ok("发送成功", new Fields().with("msgId", msgId));
    }

    private Reply postUserRegister(Call call) {
        String userName = call.text("userName");
        String password = call.text("loginPwd");
        String mobile = call.text("mobile");
        String refusal = nameRefusal(userName, null);
        if (refusal != null) {
            return Reply.refuse(refusal);
        }
        if (password.length() < 6) {
            return Reply.refuse("密码不能少于6位");
        }
        if (!mobile.matches(MOBILE)) {
            return Reply.refuse("手机号格式不正确");
        }
        if (byMobile(mobile) != null) {
            return Reply.refuse("该手机号已注册");
        }
        refusal = checkCode(call.text("msgId"), call.text("validCode"), mobile);
        if (refusal != null) {
            return Reply.refuse(refusal);
        }
        User user = create(userName, password, mobile);
        DataFile.Gift gift = server.data.registerGift;
        if (gift != null) {
            server.money.changeBalance(user, new BigDecimal(gift.balance), "注册赠送");
            server.money.changePoints(user, new BigDecimal(gift.points), "注册赠送");
        }
        server.log("注册 " + userName + " (uid " + user.id + ")");
        return Reply.ok("注册成功", null);
    }

    private Reply postUserLogin(Call call) {
        User user = byName(call.text("userName"));
        if (user == null || !user.loginPwd.equals(digest(user.id, call.text("loginPwd")))) {
            return Reply.refuse("用户名或密码错误");
        }
        String token = Fields.hex(16);
        tokens.put(token, user);
        return Reply.ok("登录成功", new Fields()
                .with("id", user.id)
                .with("userName", user.userName)
                .with("redisTokenKey", token));
    }

    private Reply getUserInfoByUserName(Call call) {
        User user = byName(call.text("userName"));
        if (user == null) {
            return Reply.refuse("用户不存在");
        }
        return Reply.ok(new Fields().with("mobile", user.mobile));
    }

    private Reply postForgetLoginPwd(Call call) {
        User user = byName(call.text("userName"));
        if (user == null) {
            return Reply.refuse("用户不存在");
        }
        String password = call.text("loginPwd");
        if (password.length() < 6) {
            return Reply.refuse("密码不能少于6位");
        }
        String refusal = checkCode(call.text("msgId"), call.text("validCode"), user.mobile);
        if (refusal != null) {
            return Reply.refuse(refusal);
        }
        user.loginPwd = digest(user.id, password);
        tokens.values().removeIf(holder -> holder == user);
        return Reply.ok("密码修改成功", null);
    }

    private Reply saveUserDevice(Call call) {
        JsonArray devices = call.array("deviceInfoList");
        for (int i = 0; i < devices.size(); i++) {
            JsonObject device = devices.get(i).getAsJsonObject();
            server.log("设备 " + call.user.userName + ": " + Call.text(device, "deviceNum") + " 推送 " + Call.text(device, "registerId"));
        }
        return Reply.ok("保存成功", null);
    }

    private Reply userSignOut(Call call) {
        tokens.remove(call.token);
        return Reply.ok("退出成功", null);
    }

    private Reply updatePayPwd(Call call) {
        User user = call.user;
        String payPwd = call.text("payPwd");
        if (!payPwd.matches("\\d{6}")) {
            return Reply.refuse("支付密码为6位数字");
        }
        String type = call.text("type");
        if (type.equals("1")) {//短信验证码设置或重置
            String refusal = checkCode(call.text("msgId"), call.text("validCode"), user.mobile);
            if (refusal != null) {
                return Reply.refuse(refusal);
            }
        } else if (type.equals("2")) {//用原密码修改
            if (user.payPwd == null) {
                return Reply.refuse("您还没有设置支付密码");
            }
            if (!payPasswordMatches(user, call.text("oldPayPwd"))) {
                return Reply.refuse("原支付密码错误");
            }
        } else {
            return Reply.refuse("修改方式不正确");
        }
        user.payPwd = digest(user.id, payPwd);
        return Reply.ok("支付密码设置成功", null);
    }

    private Reply updateLoginPwd(Call call) {
        User user = call.user;
        if (!user.loginPwd.equals(digest(user.id, call.text("oldLoginPwd")))) {
            return Reply.refuse("原密码错误");
        }
        String password = call.text("loginPwd");
        if (password.length() < 6) {
            return Reply.refuse("密码不能少于6位");
        }
        user.loginPwd = digest(user.id, password);
        return Reply.ok("密码修改成功", null);
    }

    private Reply validPayPwd(Call call) {
        Reply refusal = payPasswordRefusal(call.user, call.text("inputPwd"));
        return refusal != null ? refusal : Reply.ok("验证成功", null);
    }

    // ---------------------------------------------------------------- profile

    private Reply findUserInfo(Call call) {
        User user = call.user;
        Fields userInfo = new Fields()
                .with("userName", user.userName)
                .with("mobile", user.mobile)
                .with("avatar", user.avatar)
                .with("sex", user.sex)
                .with("name", user.name)
                .with("idcard", user.idcard)
                .with("flag", isAgent(user) ? "1" : "0")
                .with("userLevel", String.valueOf(user.level))
                .with("integralNum", user.balance.setScale(2, RoundingMode.HALF_UP))
                .with("giftPointsBalance", Fields.money(user.points));
        Fields directUserInfo = null;
        if (user.referrer != null) {
            directUserInfo = new Fields()
                    .with("tuijianUserName", user.referrer.userName)
                    .with("tuijianMobile", user.referrer.mobile)
                    .with("tuijianAvatar", user.referrer.avatar)
                    .with("jiedianUserName", user.contact.userName)
                    .with("jiedianMobile", user.contact.mobile)
                    .with("jiedianAvatar", user.contact.avatar);
        }
        return Reply.ok(new Fields()
                .with("userInfo", userInfo)
                .with("directUserInfo", directUserInfo)
                .with("orderCountMap", server.orders.orderCounts(user))
                .with("backCount", server.orders.afterSalesInProgress(user))
                .with("withdrawalsCount", server.money.pendingWithdrawals(user).size())
                .with("setPwd", user.payPwd != null ? 1 : 0)
                .with("agentApply", upgradeRefusal(user) == null ? "3199" : "3198")
                .with("todaySumIntegral", Fields.money(server.money.rewards(user, Fields.day(System.currentTimeMillis()))))
                .with("historyTotalIntegral", Fields.money(server.money.rewards(user, "")))
                .with("agentNum", String.valueOf(referredBy(user).size())));
    }

    private Reply getUserInfoDetail(Call call) {
        return Reply.ok(new Fields()
                .with("integralNum", Fields.money(call.user.balance))
                .with("giftPointsBalance", Fields.money(call.user.points)));
    }

    private Reply updateUserNameByUid(Call call) {
        String userName = call.text("newUserName");
        String refusal = nameRefusal(userName, call.user);
        if (refusal != null) {
            return Reply.refuse(refusal);
        }
        call.user.userName = userName;
        return Reply.ok("修改成功", null);
    }

    private Reply updateUserMobileByUid(Call call) {
        String mobile = call.text("newMobile");
        if (!mobile.matches(MOBILE)) {
            return Reply.refuse("手机号格式不正确");
        }
        User holder = byMobile(mobile);
        if (holder != null) {
            return Reply.refuse(holder == call.user ? "新手机号与原手机号相同" : "该手机号已注册");
        }
        String refusal = checkCode(call.text("msgId"), call.text("validCode"), mobile);
        if (refusal != null) {
            return Reply.refuse(refusal);
        }
        call.user.mobile = mobile;
        return Reply.ok("手机号修改成功", null);
    }

    private Reply updateUserSexByUid(Call call) {
        String sex = call.text("newSex");
        if (!sex.equals("1") && !sex.equals("2")) {
            return Reply.refuse("请选择性别");
        }
        call.user.sex = sex;
        return Reply.ok("修改成功", null);
    }

    private Reply updateUserAvatarByUid(Call call) {
        String avatar = call.text("newAvatar");
        if (avatar.isEmpty()) {
            return Reply.refuse("请先上传头像");
        }
        call.user.avatar = avatar;
        return Reply.ok("修改成功", null);
    }

    private Reply verified(Call call) {
        User user = call.user;
        String name = call.text("name");
        String idcard = call.text("idcard");
        if (!user.idcard.isEmpty()) {
            return Reply.refuse("您已完成实名认证");
        }
        if (name.isEmpty()) {
            return Reply.refuse("请输入真实姓名");
        }
        if (!idcard.matches("\\d{17}[\\dXx]")) {
            return Reply.refuse("身份证号码格式不正确");
        }
        user.name = name;
        user.idcard = idcard.toUpperCase();
        return Reply.ok("实名认证成功", new Fields().with("name", name).with("idcard", user.idcard));
    }

    // ---------------------------------------------------------------- affiliation and levels

    private Reply saveUserGroup(Call call) {
        User user = call.user;
        if (user.referrer != null) {
            return Reply.refuse("您已绑定归属");
        }
        User referrer = byMobile(call.text("directPhone"));
        if (referrer == null) {
            return Reply.refuse("推荐人不存在");
        }
        User contact = call.has("constactPhone") ? byMobile(call.text("constactPhone")) : referrer;
        if (contact == null) {
            return Reply.refuse("接点人不存在");
        }
        if (referrer == user || contact == user) {
            return Reply.refuse("不能绑定自己");
        }
        for (User up = referrer; up != null; up = up.referrer) {
            if (up == user) {
                return Reply.refuse("不能绑定自己的下级");
            }
        }
        user.referrer = referrer;
        user.contact = contact;
        return Reply.ok("绑定成功", new Fields()
                .with("tuijianMobile", referrer.mobile)
                .with("tuijianNickName", referrer.userName)
                .with("tuijianUserName", referrer.userName)
                .with("jiedianMobile", contact.mobile)
                .with("jiedianNickName", contact.userName)
                .with("jiedianUserName", contact.userName));
    }

    private Reply userMarketCount(Call call) {
        return Reply.ok(new Fields()
                .with("mainMarketUserNum", String.valueOf(referredBy(call.user).size()))
                .with("secondaryMarketUserNum", String.valueOf(placedUnder(call.user).size())));
    }

    /** The users whose referrer (type "1") or contact person (type "2") this user is, one page. */
    private Reply getDirectAndInterpositionUserInfo(Call call) {
        List<User> found = new ArrayList<>();
        for (User other : users) {
            if (other.referrer == call.user || other.contact == call.user) {
                found.add(other);
            }
        }
        List<Fields> rows = new ArrayList<>();
        for (User other : call.page(found)) {
            int joined = referredBy(other).size();
            rows.add(new Fields()
                    .with("userName", other.userName)
                    .with("mobile", other.mobile)
                    .with("joinUser", joined > 0 ? String.valueOf(joined) : null)
                    .with("income", Fields.money(server.money.rewards(other, "")))
                    .with("integralNum", Fields.money(other.balance))
                    .with("userLevel", other.level)
                    .with("type", other.referrer == call.user ? "1" : "2"));
        }
        return Reply.ok(new Fields()
                .with("totalPage", call.totalPage(found))
                .with("resultList", rows));
    }

    /** Why the user cannot go up a level now, or null when he can. */
    private String upgradeRefusal(User user) {
        if (!isAgent(user)) {
            return "您还不是代理商";
        }
        int[] needed = server.data.levelUpSubordinates;
        if (user.level > needed.length) {
            return "已是最高等级";
        }
        int missing = needed[user.level - 1] - referredBy(user).size();
        if (missing > 0) {
            return "直推人数不足，还差" + missing + "人";
        }
        return null;
    }

    private Reply updateUserLevel(Call call) {
        String refusal = upgradeRefusal(call.user);
        if (refusal != null) {
            return Reply.refuse(refusal);
        }
        call.user.level++;
        String[] names = {"普通代理商", "区级代理商", "市级代理商", "省级代理商"};
        return Reply.code("3201", "升级成功，您已是" + names[Math.min(call.user.level, names.length) - 1]);
    }
}
