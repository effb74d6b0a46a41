package stub.server;

import stub.server.ApiServer.Api;
import stub.server.ApiServer.Reply;
import stub.server.ApiServer.Req;
import stub.server.Store.Address;
import stub.server.Store.CouponType;
import stub.server.Store.Favourite;
import stub.server.Store.GiftCard;
import stub.server.Store.Level;
import stub.server.Store.Product;
import stub.server.Store.User;
import stub.server.Store.UserCoupon;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.util.Base64;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.function.Function;

import static stub.server.ApiServer.fail;
import static stub.server.ApiServer.list;
import static stub.server.ApiServer.log;
import static stub.server.ApiServer.m;
import static stub.server.ApiServer.none;
import static stub.server.ApiServer.ok;
import static stub.server.ApiServer.page;

/** Stand-in API, per-user side: accounts, profile, favourites, addresses, coupons, gift cards, points, messages. */
final class UserApi {
    private static final Random RANDOM = new Random();

    private UserApi() {}

    static void register(Map<String, Api> routes) {
        routes.put("GetPhoneMessage", UserApi::phoneMessage);
        routes.put("Regeister", UserApi::register);
        routes.put("Login", UserApi::login);
        routes.put("WechatLogin", (s, r) -> openLogin(s, r, "wechat:"));
        routes.put("QQLogin", (s, r) -> openLogin(s, r, "qq:"));
        routes.put("UpdateUserPassWord", UserApi::resetPassword);
        routes.put("UpdateUserPhone", UserApi::bindPhone);
        routes.put("GetUserInfo", (s, r) -> withUser(s, r, u -> ok(profile(u))));
        routes.put("UpdateUserInfo", UserApi::updateProfile);
        routes.put("UploadUserAvatar", (s, r) -> upload(s, r, "avatar"));
        routes.put("GetUserLevel", (s, r) -> withUser(s, r, u -> {
            Level level = s.seed.levels.stream().filter(l -> l.MinCredits <= u.RankCredits)
                    .max(Comparator.comparingInt(l -> l.MinCredits)).orElse(s.seed.levels.get(0));
            return ok(m("Name", level.Name, "ImageSrc", level.ImageSrc));
        }));
        routes.put("UserFavoriteProducts", UserApi::toggleFavourite);
        routes.put("GetProductFavoriteState", (s, r) -> {
            User u = s.user(r.uid());
            boolean fav = u != null && u.favourites.stream().anyMatch(f -> f.pid == r.i("ProductID"));
            return ok(state(fav));
        });
        routes.put("GetMyFavoriteList", UserApi::favourites);
        routes.put("GetMyAddressList", (s, r) -> withUser(s, r, u -> u.addresses.isEmpty() ? none("您还没有收货地址") : ok(u.addresses)));
        routes.put("AddUserAddress", UserApi::addAddress);
        routes.put("UpdateUserAddress", UserApi::updateAddress);
        routes.put("DeleteUserAddress", UserApi::deleteAddress);
        routes.put("SetDefaultAddress", UserApi::setDefaultAddress);
        routes.put("GetReceiveCoupons", (s, r) -> couponsOnOffer(s, r, false));
        routes.put("ReceiveCoupons", (s, r) -> couponsOnOffer(s, r, true));
        routes.put("GetCoupons", (s, r) -> claimCoupon(s, r, false));
        routes.put("ReceiveUserCoup", (s, r) -> claimCoupon(s, r, true));
        routes.put("GetUserCouponsList", (s, r) -> withUser(s, r, u -> list(u.coupons.stream().map(UserApi::coupon).toList())));
        routes.put("GetUserAvailableCoupon", UserApi::availableCoupons);
        routes.put("GetUserGiftCard", (s, r) -> withUser(s, r, u -> list(s.seed.giftCards.stream().filter(c -> c.Uid == u.Uid)
                .map(c -> m("GiftCardId", c.GiftCardId, "GiftCardSN", c.GiftCardSN, "Money", c.Money, "UseState", c.UseState,
                        "StartTime", c.StartTime, "EndTime", c.EndTime, "NowTime", Store.nowText(), "ActivateTime", c.StartTime,
                        "Uid", c.Uid)).toList())));
        routes.put("ExchangeGiftCard", UserApi::redeemGiftCard);
        routes.put("GetUserPaycredits", (s, r) -> withUser(s, r, u -> ok(m("Value", u.Points))));
        routes.put("GetUserSignState", (s, r) -> withUser(s, r, u -> ok(state(u.SignedOn.equals(LocalDate.now().toString())))));
        routes.put("UserSign", UserApi::sign);
        routes.put("GetUserMessageInfo", (s, r) -> withUser(s, r, u -> page(u.messages, r)));
    }

    static Reply withUser(Store s, Req r, Function<User, Reply> then) {
        User u = s.user(r.uid());
        return u == null ? fail("请先登录") : then.apply(u);
    }

    /** StateModel: the app reads isResult(); both spellings are sent. */
    static Map<String, Object> state(boolean result) { return m("Result", result, "result", result); }

    static boolean isPhone(String s) { return s.matches("1\\d{10}"); }

    // ---- accounts ----

    /** Code "no" issues a code (logged, never sent); any other Code verifies the last one issued. */
    static Reply phoneMessage(Store s, Req r) {
        String phone = r.s("LoginName").replace(" ", "");
        if (!isPhone(phone)) return fail("手机号码格式不正确");
        if (r.s("Code").equals("no") || r.s("Code").isEmpty()) {
            String code = String.format("%06d", RANDOM.nextInt(1_000_000));
            s.smsCodes.put(phone, code);
            log("SMS code for " + phone + ": " + code);
            return ok("", "验证码已发送");
        }
        String code = s.smsCodes.get(phone);
        if (code == null) return fail("请先获取验证码");
        if (!code.equals(r.s("Code"))) return fail("验证码错误");
        s.smsCodes.remove(phone);
        s.verifiedPhones.add(phone);
        return ok("", "验证成功");
    }

    static Map<String, Object> loginModel(User u) {
        return m("Uid", u.Uid, "UserName", u.Mobile, "Mobile", u.Mobile, "NickName", u.NickName, "Avatar", u.Avatar,
                "PayCredits", u.Points, "RankCredits", u.RankCredits, "VerifyMobile", u.Mobile.isEmpty() ? 0 : 1, "StoreId", 2);
    }

    static Reply register(Store s, Req r) {
        String phone = r.s("LoginName");
        if (!isPhone(phone)) return fail("手机号码格式不正确");
        if (s.userByMobile(phone) != null) return fail("该手机号已注册");
        if (r.s("Password").length() < 6) return fail("密码不能少于6位");
        if (!s.verifiedPhones.remove(phone)) return fail("请先验证手机号");
        User u = new User();
        u.Mobile = phone;
        u.Password = r.s("Password");
        s.addUser(u);
        return ok("", "注册成功");
    }

    static Reply login(Store s, Req r) {
        User u = s.userByMobile(r.s("LoginName").replace(" ", ""));
        if (u == null) return fail("该手机号未注册");
        if (!u.Password.equals(r.s("Password"))) return fail("账号或密码错误");
        return ok(loginModel(u), "登录成功");
    }

    /** WeChat and QQ sign-in: the user is found, or created, by the provider's union id or open id. */
    static Reply openLogin(Store s, Req r, String provider) {
        String id = !r.s("UnionID").isEmpty() ? r.s("UnionID") : r.s("OpenID");
        if (id.isEmpty()) return fail("授权失败");
        String key = provider + id;
        User u = s.users.values().stream().filter(x -> x.OpenKey.equals(key)).findFirst().orElse(null);
        if (u == null) {
            u = new User();
            u.OpenKey = key;
            u.NickName = r.s("NickName");
            u.Gender = r.i("Sex");
            String head = r.s("HeadImageUrl");
            u.Avatar = head.equals("no") ? "" : head;
            s.addUser(u);
        }
        return ok(loginModel(u), "登录成功");
    }

    static Reply resetPassword(Store s, Req r) {
        String phone = r.s("LoginName");
        User u = s.userByMobile(phone);
        if (u == null) return fail("该手机号未注册");
        if (r.s("Password").length() < 6) return fail("密码不能少于6位");
        if (!s.verifiedPhones.remove(phone)) return fail("请先验证手机号");
        u.Password = r.s("Password");
        return ok("", "密码修改成功");
    }

    static Reply bindPhone(Store s, Req r) {
        return withUser(s, r, u -> {
            String phone = r.s("Mobile");
            User other = s.userByMobile(phone);
            if (other != null && other != u) return fail("该手机号已被其他账号绑定");
            if (!s.verifiedPhones.remove(phone)) return fail("请先验证手机号");
            u.Mobile = phone;
            return ok("", "绑定成功");
        });
    }

    static Map<String, Object> profile(User u) {
        return m("Uid", u.Uid, "UserName", u.Mobile, "NickName", u.NickName, "Avatar", u.Avatar, "Gender", u.Gender,
                "Mobile", u.Mobile, "Address", u.Address, "RegionId", u.RegionId, "PayCredits", u.Points,
                "RankCredits", u.RankCredits, "RegisterTime", u.RegisterTime, "VerifyMobile", u.Mobile.isEmpty() ? 0 : 1, "StoreId", 2);
    }

    static Reply updateProfile(Store s, Req r) {
        return withUser(s, r, u -> {
            String phone = r.s("Telphone");
            if (!phone.isEmpty()) {
                User other = s.userByMobile(phone);
                if (!isPhone(phone)) return fail("手机号码格式不正确");
                if (other != null && other != u) return fail("该手机号已被其他账号使用");
                u.Mobile = phone;
            }
            u.NickName = r.s("NickName");
            u.Gender = r.i("Gender");
            u.Address = r.s("Address");
            if (r.p.containsKey("Avatar")) u.Avatar = r.s("Avatar");
            if (r.i("RegionID") != 0 && s.regions.containsKey(r.i("RegionID"))) u.RegionId = r.i("RegionID");
            return ok("", "修改成功");
        });
    }

    /** Base64Image (with the line breaks Base64.DEFAULT puts in) → a stored image served at the returned path. */
    static Reply upload(Store s, Req r, String dir) {
        return withUser(s, r, u -> {
            byte[] bytes;
            try {
                bytes = Base64.getDecoder().decode(r.s("Base64Image").replace(' ', '+').replaceAll("\\s", ""));
            } catch (IllegalArgumentException e) {
                return fail("图片数据无效");
            }
            if (bytes.length == 0) return fail("图片数据无效");
            return ok(m("AvatarImage", s.upload(dir, u.Uid, bytes), "UserID", u.Uid), "上传成功");
        });
    }

    // ---- favourites ----

    static Reply toggleFavourite(Store s, Req r) {
        return withUser(s, r, u -> {
            Product p = s.product(r.i("ProductID"));
            if (p == null) return fail("商品不存在");
            if (u.favourites.removeIf(f -> f.pid == p.Pid)) return ok("", "取消收藏成功");
            Favourite f = new Favourite();
            f.recordid = u.favourites.stream().mapToInt(x -> x.recordid).max().orElse(0) + 1;
            f.pid = p.Pid;
            f.types = r.i("Types");
            f.addtime = Store.nowText();
            u.favourites.add(0, f);
            return ok("", "收藏成功");
        });
    }

    static Reply favourites(Store s, Req r) {
        return withUser(s, r, u -> page(u.favourites.stream().map(f -> {
            Product p = s.product(f.pid);
            return m("recordid", f.recordid, "uid", u.Uid, "pid", p.Pid, "types", f.types, "name", p.Name,
                    "shopprice", p.ShopPrice, "marketprice", p.MarketPrice, "showimg", p.firstImg(), "Commission", p.Commission,
                    "addtime", f.addtime, "state", 0, "storeid", 2, "storename", "自营");
        }).toList(), r));
    }

    // ---- addresses ----

    static Reply addAddress(Store s, Req r) {
        return withUser(s, r, u -> {
            Address a = new Address();
            Reply invalid = fill(s, a, r.s("Name"), r.s("Telphone"), r.s("Address"), r.i("RegionID"));
            if (invalid != null) return invalid;
            a.SAId = s.nextAddressId++;
            a.Uid = u.Uid;
            a.IsDefault = u.addresses.isEmpty() ? 1 : 0;
            u.addresses.add(a);
            return ok("", "添加成功");
        });
    }

    /** Checks the fields, then sets them (the address is unchanged when it answers an error). */
    static Reply fill(Store s, Address a, String consignee, String mobile, String detail, int regionId) {
        if (consignee.isEmpty()) return fail("请填写收货人");
        if (mobile.isEmpty()) return fail("请填写手机号码");
        if (detail.isEmpty()) return fail("请填写详细地址");
        if (!s.locate(a, regionId)) return fail("请选择所在地区");
        a.Consignee = consignee;
        a.Mobile = mobile;
        a.Address = detail;
        return null;
    }

    /** The user's address; with no user (the address list sends -1 where user_id is not an int) the id alone finds it. */
    static Address address(Store s, Req r, int id) {
        User u = s.user(r.uid());
        for (User x : u != null ? List.of(u) : List.copyOf(s.users.values())) {
            for (Address a : x.addresses) {
                if (a.SAId == id) return a;
            }
        }
        return null;
    }

    static Reply updateAddress(Store s, Req r) {
        Address a = address(s, r, r.i("AddressID"));
        if (a == null) return fail("地址不存在");
        Reply invalid = fill(s, a, r.s("Consignee"), r.s("Mobile"), r.s("Address"), r.i("RegionID"));
        return invalid != null ? invalid : ok(a, "修改成功");
    }

    static Reply deleteAddress(Store s, Req r) {
        Address a = address(s, r, r.i("AddressID"));
        if (a == null) return fail("地址不存在");
        List<Address> list = s.users.get(a.Uid).addresses;
        list.remove(a);
        if (a.IsDefault == 1 && !list.isEmpty()) list.get(0).IsDefault = 1;
        return ok("", "删除成功");
    }

    static Reply setDefaultAddress(Store s, Req r) {
        Address a = address(s, r, r.i("Said"));
        if (a == null) return fail("地址不存在");
        s.users.get(a.Uid).addresses.forEach(x -> x.IsDefault = x == a ? 1 : 0);
        return ok(state(true), "设置成功");
    }

    // ---- coupons ----

    /**
     * The coupons the user can still claim: the coupon centre's, or the new-user pack's. The pack's screen reloads
     * after each claim and only reads a success, so an emptied pack answers an empty list, not -21.
     */
    static Reply couponsOnOffer(Store s, Req r, boolean newUserPack) {
        User u = s.user(r.uid());
        LocalDateTime now = Store.now();
        List<Map<String, Object>> offer = s.seed.coupons.stream()
                .filter(c -> newUserPack ? c.NewUser : c.Center)
                .filter(c -> u == null || u.coupons.stream().noneMatch(x -> x.coupontypeid == c.CouponTypeId))
                .map(c -> newUserPack
                        ? m("CouponTypeId", c.CouponTypeId, "Name", c.Name, "Money", c.Money, "OrderAmountLower", c.OrderAmountLower,
                                "Count", 1, "State", 1, "UseExpireTime", c.Days)
                        : m("counponid", c.CouponTypeId, "name", c.Name, "money", c.Money, "orderamount", c.OrderAmountLower,
                                "count", 1, "starttime", Store.time(now), "enttime", Store.time(now.plusDays(c.Days))))
                .toList();
        return newUserPack ? ok(offer) : list(offer);
    }

    static Reply claimCoupon(Store s, Req r, boolean newUserPack) {
        return withUser(s, r, u -> {
            CouponType c = s.couponType(r.i("CouponID"));
            if (c == null || (newUserPack ? !c.NewUser : !c.Center)) return fail("优惠券不存在");
            if (u.coupons.stream().anyMatch(x -> x.coupontypeid == c.CouponTypeId)) return fail("您已领取过该优惠券");
            UserCoupon uc = new UserCoupon();
            uc.couponid = s.nextCouponId++;
            uc.coupontypeid = c.CouponTypeId;
            uc.name = c.Name;
            uc.money = c.Money;
            uc.orderamountlower = c.OrderAmountLower;
            uc.limitPids = c.LimitPids;
            uc.sendstarttime = Store.nowText();
            uc.sendendtime = Store.time(Store.now().plusDays(c.Days));
            u.coupons.add(0, uc);
            return newUserPack ? ok(uc.couponid, "领取成功") : ok("", "领取成功");
        });
    }

    static boolean expired(String end) { return end.compareTo(Store.nowText()) < 0; }

    static Map<String, Object> coupon(UserCoupon c) {
        int state = c.usestate == 1 && expired(c.sendendtime) ? 3 : c.usestate;
        return m("couponid", c.couponid, "coupontypeid", c.coupontypeid, "name", c.name, "money", c.money,
                "orderamountlower", c.orderamountlower, "sendstarttime", c.sendstarttime, "sendendtime", c.sendendtime,
                "usestarttime", c.sendstarttime, "useendtime", c.sendendtime, "usestate", state, "count", 1);
    }

    /** Whether an unused coupon applies to an order of these products and amount. */
    static boolean applies(UserCoupon c, List<Integer> pids, double amount) {
        return c.usestate == 1 && !expired(c.sendendtime) && amount >= c.orderamountlower
                && (c.limitPids.isEmpty() || pids.stream().anyMatch(c.limitPids::contains));
    }

    static Reply availableCoupons(Store s, Req r) {
        return withUser(s, r, u -> {
            List<Integer> pids = r.ints("ProductID");
            return list(u.coupons.stream().filter(c -> c.usestate == 1 && !expired(c.sendendtime))
                    .map(c -> m("CouponID", c.couponid, "CoponName", c.name, "Money", c.money, "Count", 1,
                            "AvailableUseTime", c.sendstarttime.substring(0, 10) + "至" + c.sendendtime.substring(0, 10),
                            "IsUseProduct", applies(c, pids, r.d("OrderPrice")))).toList());
        });
    }

    // ---- gift cards, points ----

    static Reply redeemGiftCard(Store s, Req r) {
        return withUser(s, r, u -> {
            GiftCard c = s.seed.giftCards.stream().filter(x -> x.GiftCardSN.equalsIgnoreCase(r.s("Snumber"))).findFirst().orElse(null);
            if (c == null) return fail("礼品卡卡号无效");
            if (c.Uid != 0) return fail("该礼品卡已被兑换");
            c.Uid = u.Uid;
            c.StartTime = Store.nowText();
            c.EndTime = Store.time(Store.now().plusDays(c.Days));
            return ok("", "兑换成功，获得" + c.Money + "元礼品卡");
        });
    }

    static Reply sign(Store s, Req r) {
        return withUser(s, r, u -> {
            String today = LocalDate.now().toString();
            if (u.SignedOn.equals(today)) return none("今日已签到");
            u.SignedOn = today;
            u.Points += s.seed.signPoints;
            u.RankCredits += s.seed.signPoints;
            return ok("", "签到成功，获得" + s.seed.signPoints + "积分");
        });
    }
}
