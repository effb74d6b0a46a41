package stub.server;

import com.google.gson.Gson;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in backend state for the API stand-in: the seed catalogue (seed.json) and, in memory, what each
 * user does (account, cart, addresses, orders, favourites, coupons, gift cards, points, messages).
 * Field names of the seed classes are the seed.json keys; where a class is sent as is, they are also the
 * app's model field names.
 */
final class Store {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    // ---- seed.json shapes ----

    static final class Seed {
        int signPoints;
        String updateDescribe;
        List<String> hotWords, prices;
        List<Category> categories;
        List<Brand> brands;
        List<Country> countries;
        List<Product> products;
        List<Advert> adverts;
        Map<String, Module> modules;
        List<FlashSlot> flashSlots;
        List<Seckill> seckills;
        Map<String, String> seckillImages;
        List<BuySend> buySends;
        List<FullSend> fullSends;
        List<CouponType> coupons;
        List<GiftCard> giftCards;
        List<Review> reviews;
        List<Message> messages;
        List<Level> levels;
        List<Region> regions;
        List<User> users;
    }

    static final class Category { int CateID, ParentId; String Name, ImageSrc; }
    static final class Brand { int BrandId, CateID, Kind; String Name, Logo, Ad, Detail; }
    static final class Country { int CountryId; String Name, ImageSrc; }
    static final class Region { int RegionId, ParentId, Layer; String Name; }
    static final class Attr { String Keys, Values; }

    static final class Product {
        int Pid, CateId, BrandId, CountryId, Stock, SaleCount, VisitCount, Commission;
        double ShopPrice, MarketPrice, CostPrice;
        String Name, SubTitle, ShowImg, AddTime;
        List<Attr> AttrInfo = new ArrayList<>();

        String firstImg() { return ShowImg.split(",")[0]; }
    }

    static final class Advert { int AdId; String Place, Title, Image, HeaderSrc, ExtField5; List<Integer> Pids = new ArrayList<>(); }
    static final class Module { int ModuleID; String ModuleTitle, ModuleColor, ModuleImage; List<Integer> Pids = new ArrayList<>(), BrandIds = new ArrayList<>(); }
    static final class FlashSlot { int Types, StartHour, Hours; List<FlashItem> Items = new ArrayList<>(); }
    static final class FlashItem { int pmid, pid, Stock, Sold, MaxBuyCount; double Price; }
    static final class Seckill { int SeckillID, ProductID, Count, BuyCount, StartHour, Hours; double CostPrice; }
    static final class BuySend { int BSID; String Title; List<PromoItem> Items = new ArrayList<>(); }
    static final class PromoItem { int pid; double Price; }
    static final class FullSend { int FBID, Days; String name, logo, Title; List<Integer> Pids = new ArrayList<>(), Gifts = new ArrayList<>(); }
    static final class CouponType { int CouponTypeId, Money, OrderAmountLower, Days; String Name; boolean NewUser, Center; List<Integer> LimitPids = new ArrayList<>(); }
    static final class Level { String Name, ImageSrc; int MinCredits; }

    /** A gift card; bound to a user (Uid) when redeemed. */
    static final class GiftCard { int GiftCardId, Money, Days, Uid, UseState; String GiftCardSN, StartTime, EndTime; }

    static final class Review {
        int reviewid, pid, uid, oid, ProductStar, DescribeStar, LogisticsStar, DaysAgo;
        float star;
        String nickname, avatar, message, pshowimg, reviewtime;
    }

    static final class Message { String Title, Contect, CreateDate, Channel; int AppType; }

    // ---- per-user state ----

    static final class User {
        int Uid, Gender, RegionId, Points, RankCredits;
        String Mobile = "", Password = "", NickName = "", Avatar = "", Address = "", OpenKey = "", RegisterTime, SignedOn = "";
        List<CartLine> cart = new ArrayList<>();
        List<Address> addresses = new ArrayList<>();
        List<Favourite> favourites = new ArrayList<>();
        List<UserCoupon> coupons = new ArrayList<>();
        List<Message> messages = new ArrayList<>();
        List<Order> orders = new ArrayList<>();
    }

    static final class CartLine { int CartID, UserID, ProductID, Number; }
    static final class Favourite { int recordid, pid, types; String addtime; }

    /** Sent as is for GetMyAddressList / UpdateUserAddress: the names are AddressManageModel's. */
    static final class Address {
        int SAId, Uid, RegionId, ProvinceId, CityId, CountyId, IsDefault;
        String Consignee, Mobile, ProvinceName, CityName, CountyName, Address, Phone = "", Alias = "", ZipCode = "", Email = "";
    }

    /** usestate: 1 unused, 2 used (3 = expired is computed when read). */
    static final class UserCoupon { int couponid, coupontypeid, money, orderamountlower, usestate = 1; String name, sendstarttime, sendendtime; List<Integer> limitPids; }

    static final class Order {
        int OrderNo, Uid, State, couponId, giftCardId, points;
        boolean IsReview, cancelled, deleted;
        double total, couponMoney, giftMoney, due;
        String OrderTime, ShipCoName = "", ShipSn = "", ShipTime, UserName, Phone, Address;
        List<Line> lines = new ArrayList<>();
        List<String> services = new ArrayList<>();
    }

    static final class Line {
        int ProductID, Number, points, seckillId, pmid;
        double unitPrice;
        boolean gift, reviewed;
    }

    // ---- the store ----

    final Seed seed;
    final LocalDateTime base = LocalDateTime.now().truncatedTo(ChronoUnit.HOURS);
    final Map<Integer, Product> products = new LinkedHashMap<>();
    final Map<Integer, Region> regions = new HashMap<>();
    final Map<Integer, User> users = new LinkedHashMap<>();
    final List<Review> reviews;
    final Map<String, String> smsCodes = new HashMap<>();
    final Set<String> verifiedPhones = new HashSet<>();
    final Map<String, String> wechatTokens = new HashMap<>();
    final Map<String, byte[]> uploads = new HashMap<>();
    int nextUid = 1001, nextCartId = 1, nextAddressId = 1, nextOrderNo = 50001, nextCouponId = 1, nextReviewId = 1, nextUpload = 1;

    Store(Seed seed) {
        this.seed = seed;
        seed.products.forEach(p -> products.put(p.Pid, p));
        seed.regions.forEach(r -> regions.put(r.RegionId, r));
        reviews = new ArrayList<>(seed.reviews);
        for (Review r : reviews) {
            r.reviewid = nextReviewId++;
            r.star = star(r);
            r.reviewtime = time(now().minusDays(r.DaysAgo));
        }
        for (User u : seed.users) {
            nextUid = Math.max(nextUid, u.Uid);
            addUser(u);
        }
    }

    static Seed loadSeed() {
        Path path = Path.of(System.getProperty("stub.seed", "stubs/server/seed.json"));
        try {
            return new Gson().fromJson(Files.readString(path, StandardCharsets.UTF_8), Seed.class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read the stand-in seed " + path.toAbsolutePath() + " (set -Dstub.seed)", e);
        }
    }

    /** A review's overall star: the mean of its three, to one decimal. */
    static float star(Review r) { return Math.round((r.ProductStar + r.DescribeStar + r.LogisticsStar) / 3f * 10) / 10f; }

    static LocalDateTime now() { return LocalDateTime.now().withNano(0); }
    static String time(LocalDateTime t) { return t.format(TIME); }
    static String nowText() { return time(now()); }

    // ---- look-ups ----

    Product product(int pid) { return products.get(pid); }

    User user(int uid) { return uid > 0 ? users.get(uid) : null; }

    User userByMobile(String mobile) {
        return users.values().stream().filter(u -> u.Mobile.equals(mobile)).findFirst().orElse(null);
    }

    Category category(int id) { return seed.categories.stream().filter(c -> c.CateID == id).findFirst().orElse(null); }
    Brand brand(int id) { return seed.brands.stream().filter(b -> b.BrandId == id).findFirst().orElse(null); }
    Country country(int id) { return seed.countries.stream().filter(c -> c.CountryId == id).findFirst().orElse(null); }

    /** Products sold in the catalogue (points-mall products, with a points price, are listed only there). */
    List<Product> listed() { return products.values().stream().filter(p -> p.Commission == 0).toList(); }

    List<Review> reviewsOf(int pid) {
        List<Review> list = new ArrayList<>(reviews.stream().filter(r -> r.pid == pid).toList());
        list.sort((a, b) -> b.reviewtime.compareTo(a.reviewtime));
        return list;
    }

    LocalDateTime slotStart(FlashSlot s) { return base.plusHours(s.StartHour); }
    LocalDateTime slotEnd(FlashSlot s) { return slotStart(s).plusHours(s.Hours); }
    LocalDateTime seckillStart(Seckill k) { return base.plusHours(k.StartHour); }
    LocalDateTime seckillEnd(Seckill k) { return seckillStart(k).plusHours(k.Hours); }

    static boolean running(LocalDateTime start, LocalDateTime end) {
        LocalDateTime now = now();
        return !now.isBefore(start) && now.isBefore(end);
    }

    FlashSlot slotOf(int pmid) {
        return seed.flashSlots.stream().filter(s -> s.Items.stream().anyMatch(i -> i.pmid == pmid)).findFirst().orElse(null);
    }

    FlashItem flashItem(int pmid) {
        FlashSlot s = slotOf(pmid);
        return s == null ? null : s.Items.stream().filter(i -> i.pmid == pmid).findFirst().orElse(null);
    }

    Seckill seckill(int id) { return seed.seckills.stream().filter(k -> k.SeckillID == id).findFirst().orElse(null); }
    BuySend buySend(int id) { return seed.buySends.stream().filter(b -> b.BSID == id).findFirst().orElse(null); }
    FullSend fullSend(int id) { return seed.fullSends.stream().filter(f -> f.FBID == id).findFirst().orElse(null); }
    CouponType couponType(int id) { return seed.coupons.stream().filter(c -> c.CouponTypeId == id).findFirst().orElse(null); }

    Order order(int orderNo) {
        for (User u : users.values()) {
            for (Order o : u.orders) {
                if (o.OrderNo == orderNo && !o.deleted) return o;
            }
        }
        return null;
    }

    // ---- writes shared by several handlers ----

    User addUser(User u) {
        if (u.Uid == 0) u.Uid = ++nextUid;
        if (u.RegisterTime == null) u.RegisterTime = nowText();
        for (Message m : seed.messages) message(u, m.Title, m.Contect, m.AppType, m.Channel);
        users.put(u.Uid, u);
        return u;
    }

    void message(User u, String title, String content, int appType, String channel) {
        Message m = new Message();
        m.Title = title;
        m.Contect = content;
        m.AppType = appType;
        m.Channel = channel;
        m.CreateDate = nowText();
        u.messages.add(0, m);
    }

    /** Keeps an uploaded image; returns the relative path it is served at on every host. */
    String upload(String dir, int uid, byte[] bytes) {
        String path = "/upload/" + dir + "/u" + uid + "_" + (nextUpload++) + ".jpg";
        uploads.put(path, bytes);
        return path;
    }

    /** Fills the region ids and names of an address from its county-level RegionId; false if it is not one. */
    boolean locate(Address a, int countyId) {
        Region county = regions.get(countyId);
        Region city = county == null ? null : regions.get(county.ParentId);
        Region province = city == null ? null : regions.get(city.ParentId);
        if (county == null || county.Layer != 3 || city == null || province == null) return false;
        a.RegionId = county.RegionId;
        a.CountyId = county.RegionId;
        a.CountyName = county.Name;
        a.CityId = city.RegionId;
        a.CityName = city.Name;
        a.ProvinceId = province.RegionId;
        a.ProvinceName = province.Name;
        return true;
    }
}
