package stub.server;

import stub.server.ApiServer.Api;
import stub.server.ApiServer.Reply;
import stub.server.ApiServer.Req;
import stub.server.Store.Advert;
import stub.server.Store.Brand;
import stub.server.Store.FlashItem;
import stub.server.Store.FlashSlot;
import stub.server.Store.Module;
import stub.server.Store.Product;
import stub.server.Store.Review;
import stub.server.Store.Seckill;

import java.time.Duration;
import java.time.LocalDateTime;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.function.ToIntFunction;

import static stub.server.ApiServer.fail;
import static stub.server.ApiServer.list;
import static stub.server.ApiServer.m;
import static stub.server.ApiServer.money;
import static stub.server.ApiServer.none;
import static stub.server.ApiServer.ok;
import static stub.server.ApiServer.page;
import static stub.server.ApiServer.slice;

/** Stand-in API, read side of the shop: home modules, catalogue, search, promotions, regions, app update. */
final class CatalogApi {
    private CatalogApi() {}

    static void register(Map<String, Api> routes) {
        // home
        routes.put("GetIndexSildeList", (s, r) -> adverts(s, "slide"));
        routes.put("GetAntherList", (s, r) -> adverts(s, "anther"));
        routes.put("GetIndexNavigationList", (s, r) -> adverts(s, "nav"));
        routes.put("GetNewList", (s, r) -> adverts(s, "newlist"));
        routes.put("GetFourMajorList", (s, r) -> adverts(s, "four"));
        routes.put("GetTwoMajorList", (s, r) -> adverts(s, "two"));
        routes.put("GetFlashSaleAdvertsSlider", (s, r) -> adverts(s, "flash"));
        routes.put("GetIntegralMallAdverts", (s, r) -> adverts(s, "mall"));
        routes.put("GetIntegralMallAdvertsSlider", (s, r) -> adverts(s, "mallslider"));
        routes.put("GetAdvertByTitle", (s, r) -> list(s.seed.adverts.stream()
                .filter(a -> a.Place.equals("title") && a.Title.equals(r.s("title"))).map(CatalogApi::advert).toList()));
        routes.put("CarefullyChosen", (s, r) -> module(s, r, "CarefullyChosen"));
        routes.put("FCLBuy", (s, r) -> module(s, r, "FCLBuy"));
        routes.put("GetChateau", (s, r) -> module(s, r, "GetChateau"));
        routes.put("GetSpiritList", (s, r) -> module(s, r, "GetSpiritList"));
        routes.put("GetBeerList", (s, r) -> module(s, r, "GetBeerList"));
        routes.put("ThreeBrands", CatalogApi::threeBrands);
        routes.put("GetNewList2", CatalogApi::bestSellers);
        routes.put("InsidePageList", CatalogApi::insidePageList);
        routes.put("GetActivityContentInfo", CatalogApi::activityContent);
        // catalogue
        routes.put("GetProductInfo", CatalogApi::productInfo);
        routes.put("GetSeckillProductInfo", CatalogApi::productInfo);
        routes.put("UpdateProductCount", CatalogApi::visit);
        routes.put("GetProductAllReviews", CatalogApi::reviews);
        routes.put("GetProductCompEvaluation", CatalogApi::evaluation);
        routes.put("GetTopSale", (s, r) -> page(sorted(s.listed(), Comparator.comparingInt((Product p) -> p.SaleCount).reversed()).stream()
                .map(p -> card(s, p, "Subtitle", "showimg")).toList(), r));
        routes.put("GetNewProductList", (s, r) -> page(sorted(s.listed(), Comparator.comparing((Product p) -> p.AddTime).reversed()).stream()
                .map(CatalogApi::newProduct).toList(), r));
        routes.put("GetXieHouMingZhuang", (s, r) -> page(s.listed().stream()
                .filter(p -> s.brand(p.BrandId) != null && s.brand(p.BrandId).Kind == 8).map(CatalogApi::newProduct).toList(), r));
        routes.put("GetImportedWineBrand", (s, r) -> taverns(s, r, 7));
        routes.put("GetWhiteWineBrand", (s, r) -> taverns(s, r, 8));
        routes.put("GetBrandList", CatalogApi::brandList);
        routes.put("GetBrandListByCateID", CatalogApi::brandList);
        routes.put("GetAllBrandProductListByType", CatalogApi::brandProducts);
        routes.put("GetCategoriesChildType", (s, r) -> list(s.seed.categories.stream().filter(c -> c.ParentId == r.i("CateID"))
                .map(c -> m("CateID", c.CateID, "Name", c.Name, "ImageSrc", c.ImageSrc)).toList()));
        routes.put("GetCategoriesChildBrand", (s, r) -> list(s.seed.brands.stream().filter(b -> b.CateID == r.i("CateID"))
                .map(b -> m("BrandId", b.BrandId, "Name", b.Name, "Logo", b.Logo, "CateID", b.CateID)).toList()));
        routes.put("GetAllCountry", (s, r) -> list(s.seed.countries));
        routes.put("GetAllPrice", CatalogApi::prices);
        routes.put("Search", CatalogApi::search);
        routes.put("GetHotSearchKeyWord", (s, r) -> ok(String.join(",", s.seed.hotWords)));
        // promotions
        routes.put("GetFlashSale", CatalogApi::homeFlashSale);
        routes.put("GetFlashSaleTime", CatalogApi::flashSlots);
        routes.put("GetFlashSaleByTime", CatalogApi::flashSaleByTime);
        routes.put("GetSeckillInIndex", CatalogApi::homeSeckill);
        routes.put("GetSeckillList", (s, r) -> page(seckills(s, true), r));
        routes.put("GetNextSeckillList", (s, r) -> page(seckills(s, false), r));
        routes.put("GetSeckillImage", (s, r) -> s.seed.seckillImages.containsKey(r.s("name"))
                ? ok(m("Value", s.seed.seckillImages.get(r.s("name")))) : none());
        routes.put("GetBuySendPromotions", (s, r) -> {
            Module md = s.seed.modules.get("GetBuySendPromotions");
            return ok(m("ModuleID", md.ModuleID, "ModuleTitle", md.ModuleTitle, "ModuleColor", md.ModuleColor));
        });
        routes.put("GetBuySendPromotionsDetail", CatalogApi::buySendDetail);
        routes.put("GetFullSendPromotions", CatalogApi::fullSends);
        routes.put("GetFullSendPromotionsDetail", CatalogApi::fullSendDetail);
        routes.put("GetAllFullSendPromotionsDetail", CatalogApi::fullSendGifts);
        routes.put("GetIntegralMallProduct", (s, r) -> page(s.products.values().stream().filter(p -> p.Commission > 0)
                .map(p -> m("ProductID", p.Pid, "Name", p.Name, "ShopPrice", p.ShopPrice, "MarketPrice", p.MarketPrice,
                        "Integral", p.Commission, "ImgSrc", p.firstImg())).toList(), r));
        // regions
        routes.put("GetProvince", (s, r) -> regions(s, 0, 1));
        routes.put("GetCity", (s, r) -> regions(s, r.i("ProvinceID"), 2));
        routes.put("GetArea", (s, r) -> regions(s, r.i("CityID"), 3));
        // misc
        routes.put("UpdateSoft", CatalogApi::updateSoft);
    }

    // ---- product projections ----

    /** The lower-case product card most lists use; the subtitle and image keys differ from model to model. */
    static Map<String, Object> card(Store s, Product p, String subtitleKey, String imgKey) {
        return m("pid", p.Pid, "name", p.Name, subtitleKey, p.SubTitle, "shopprice", p.ShopPrice, "marketprice", p.MarketPrice,
                "costprice", p.CostPrice, imgKey, p.firstImg(), "salecount", p.SaleCount, "reviewcount", s.reviewsOf(p.Pid).size(),
                "brandid", p.BrandId, "cateid", p.CateId, "countryid", p.CountryId, "visitcount", p.VisitCount, "addtime", p.AddTime);
    }

    /** The card of the models whose prices and pid are Strings (HomeHot, AdvertisingList, FullReduction). */
    static Map<String, Object> textCard(Product p) {
        return m("pid", String.valueOf(p.Pid), "name", p.Name, "subtitle", p.SubTitle, "shopprice", money(p.ShopPrice),
                "marketprice", money(p.MarketPrice), "showimg", p.firstImg(), "salecount", String.valueOf(p.SaleCount));
    }

    static Map<String, Object> newProduct(Product p) {
        return m("Pid", p.Pid, "Name", p.Name, "SubTitle", p.SubTitle, "ShopPrice", p.ShopPrice, "MarketPrice", p.MarketPrice,
                "CostPrice", p.CostPrice, "ShowImg", p.firstImg(), "SaleCount", p.SaleCount, "AddTime", p.AddTime,
                "BrandId", p.BrandId, "CateId", p.CateId, "CountryId", p.CountryId);
    }

    static List<Product> sorted(List<Product> list, Comparator<Product> order) {
        List<Product> copy = new ArrayList<>(list);
        copy.sort(order);
        return copy;
    }

    static List<Product> products(Store s, List<Integer> pids) {
        return pids.stream().map(s::product).filter(Objects::nonNull).toList();
    }

    // ---- home ----

    static Map<String, Object> advert(Advert a) {
        return m("AdId", a.AdId, "Title", a.Title, "Image", a.Image, "Url", "", "ExtField5", a.ExtField5, "Extfield5", a.ExtField5);
    }

    static Reply adverts(Store s, String place) {
        return list(s.seed.adverts.stream().filter(a -> a.Place.equals(place)).map(CatalogApi::advert).toList());
    }

    static Reply module(Store s, Req r, String name) {
        Module md = s.seed.modules.get(name);
        List<Map<String, Object>> items = products(s, md.Pids).stream()
                .map(p -> m("pid", p.Pid, "pmid", 0, "name", p.Name, "shopprice", p.ShopPrice, "costprice", p.CostPrice,
                        "seckillprice", p.MarketPrice, "showimg", p.firstImg())).toList();
        return moduleReply(md, 0, items, r);
    }

    static Reply moduleReply(Module md, long seconds, List<Map<String, Object>> items, Req r) {
        List<Map<String, Object>> part = slice(items, r);
        if (part == null) return none();
        return ok(m("ModuleID", md.ModuleID, "ModuleTitle", md.ModuleTitle, "ModuleColor", md.ModuleColor,
                "ModuleImage", md.ModuleImage, "ModuleTime", seconds, "ModuleList", part));
    }

    static Reply threeBrands(Store s, Req r) {
        Module md = s.seed.modules.get("ThreeBrands");
        List<Map<String, Object>> items = md.BrandIds.stream().map(s::brand).filter(Objects::nonNull)
                .map(b -> m("Keys", String.valueOf(b.BrandId), "Values", b.Ad)).toList();
        return ok(m("ModuleID", md.ModuleID, "ModuleTitle", md.ModuleTitle, "ModuleColor", md.ModuleColor,
                "ModuleImage", md.ModuleImage, "ModuleList", items));
    }

    /** Best sellers, as the list of rows of two the home feed reads. */
    static Reply bestSellers(Store s, Req r) {
        List<Product> top = sorted(s.listed(), Comparator.comparingInt((Product p) -> p.SaleCount).reversed());
        List<List<Map<String, Object>>> rows = new ArrayList<>();
        for (int i = 0; i < top.size(); i += 2) {
            rows.add(top.subList(i, Math.min(top.size(), i + 2)).stream().map(CatalogApi::textCard).toList());
        }
        return list(rows);
    }

    static Reply insidePageList(Store s, Req r) {
        Module md = s.seed.modules.values().stream().filter(x -> x.ModuleID == r.i("Type")).findFirst().orElse(null);
        if (md == null) return none();
        List<Map<String, Object>> part = slice(products(s, md.Pids).stream().map(p -> card(s, p, "Subtitle", "showimg")).toList(), r);
        if (part == null) return none();
        return ok(m("ModuleID", md.ModuleID, "ModuleTitle", md.ModuleTitle, "ModuleColor", md.ModuleColor,
                "ModuleImage", md.ModuleImage, "ModuleTime", 0, "ModuleList", part));
    }

    static Reply activityContent(Store s, Req r) {
        Advert a = s.seed.adverts.stream().filter(x -> x.AdId == r.i("ActID")).findFirst().orElse(null);
        if (a == null) return none();
        List<Map<String, Object>> part = slice(products(s, a.Pids).stream().map(CatalogApi::textCard).toList(), r);
        if (part == null) return none();
        return ok(m("AName", a.Title, "HeaderSrc", a.HeaderSrc == null ? a.Image : a.HeaderSrc, "ProductList", part));
    }

    // ---- product details ----

    static Reply productInfo(Store s, Req r) {
        Product p = s.product(r.i("ProductID"));
        if (p == null) return fail("商品不存在");
        Map<String, Object> d = m("Pid", p.Pid, "Name", p.Name, "SubTitle", p.SubTitle, "ShowImg", p.ShowImg,
                "ShopPrice", p.ShopPrice, "MarketPrice", p.MarketPrice, "CostPrice", p.CostPrice, "Stock", p.Stock,
                "SaleCount", p.SaleCount, "VisitCount", p.VisitCount, "ReviewCount", s.reviewsOf(p.Pid).size(),
                "CateId", p.CateId, "BrandId", p.BrandId, "CountryId", p.CountryId, "StoreId", 2, "State", 0,
                "Commission", p.Commission, "AddTime", p.AddTime, "AttrInfo", p.AttrInfo, "Description", description(p),
                "CouponMessage", couponMessage(s, p), "FullSendTitle", "", "CurrentTime", Store.nowText());
        FlashItem flash = s.flashItem(r.i("PMID"));
        if (flash != null && flash.pid == p.Pid) {
            FlashSlot slot = s.slotOf(flash.pmid);
            d.putAll(m("SingID", flash.pmid, "SingStock", flash.Stock, "SingBuyStock", flash.Stock - flash.Sold,
                    "SingStartTime", Store.time(s.slotStart(slot)), "SingEndTime", Store.time(s.slotEnd(slot)),
                    "MaxBuyCount", flash.MaxBuyCount, "ShopPrice", flash.Price, "MarketPrice", p.ShopPrice));
        }
        Seckill k = s.seckill(r.i("SeckillID"));
        if (k != null && k.ProductID == p.Pid) {
            d.putAll(m("SeckillID", k.SeckillID, "CostPrice", k.CostPrice, "SeckillStock", k.Count, "SeckillBuyStock", k.BuyCount,
                    "SeckillStartTime", Store.time(s.seckillStart(k)), "SeckillEndTime", Store.time(s.seckillEnd(k))));
        }
        Store.BuySend bs = s.buySend(r.i("BSID"));
        if (bs != null) {
            bs.Items.stream().filter(i -> i.pid == p.Pid).findFirst()
                    .ifPresent(i -> d.putAll(m("ShopPrice", i.Price, "MarketPrice", p.ShopPrice)));
        }
        Store.FullSend fs = s.fullSend(r.i("FBID"));
        if (fs != null) d.put("FullSendTitle", fs.Title);
        return ok(d);
    }

    /** Product HTML; the WebView has no base URL, so image URLs are absolute. */
    static String description(Product p) {
        StringBuilder html = new StringBuilder("<h3>").append(p.Name).append("</h3><p>").append(p.SubTitle).append("</p><table>");
        for (Store.Attr a : p.AttrInfo) html.append("<tr><td>").append(a.Keys).append("</td><td>").append(a.Values).append("</td></tr>");
        html.append("</table>");
        for (String img : p.ShowImg.split(",")) html.append("<img src=\"http://app.shop.example").append(img).append("\" width=\"100%\"/>");
        return html.toString();
    }

    /** The claimable coupons that apply to the product. */
    static String couponMessage(Store s, Product p) {
        return String.join("，", s.seed.coupons.stream()
                .filter(c -> c.Center && (c.LimitPids.isEmpty() || c.LimitPids.contains(p.Pid))).map(c -> c.Name).toList());
    }

    static Reply visit(Store s, Req r) {
        Product p = s.product(r.i("ProductID"));
        if (p == null) return fail("商品不存在");
        p.VisitCount++;
        return ok(String.valueOf(p.VisitCount));
    }

    static Reply reviews(Store s, Req r) {
        return page(s.reviewsOf(r.i("ProductID")).stream().map(v -> m("reviewid", v.reviewid, "pid", v.pid, "uid", v.uid,
                "oid", v.oid, "star", v.star, "nickname", v.nickname, "avatar", v.avatar, "message", v.message,
                "pshowimg", v.pshowimg, "reviewtime", v.reviewtime)).toList(), r);
    }

    static Reply evaluation(Store s, Req r) {
        List<Review> list = s.reviewsOf(r.i("ProductID"));
        if (list.isEmpty()) return none("暂无评价");
        float product = avg(list, v -> v.ProductStar), describe = avg(list, v -> v.DescribeStar), logistics = avg(list, v -> v.LogisticsStar);
        return ok(m("ProductStar", product, "DescribeStar", describe, "LogisticsStar", logistics,
                "ComprehensiveStar", Math.round((product + describe + logistics) / 3 * 10) / 10f));
    }

    static float avg(List<Review> list, ToIntFunction<Review> star) {
        return Math.round(list.stream().mapToInt(star).average().orElse(0) * 10) / 10f;
    }

    // ---- brands, categories, search ----

    static Reply taverns(Store s, Req r, int kind) {
        return page(s.seed.brands.stream().filter(b -> b.Kind == kind)
                .map(b -> m("brandid", b.BrandId, "name", b.Name, "ad", b.Ad)).toList(), r);
    }

    /** Name "酒庄" = the chateaux (kind 7), "名庄" = the famous estates (kind 8), "" = every brand. */
    static Reply brandList(Store s, Req r) {
        String name = r.s("Name");
        return page(s.seed.brands.stream()
                .filter(b -> name.isEmpty() || (name.equals("酒庄") && b.Kind == 7) || (name.equals("名庄") && b.Kind == 8)
                        || b.Name.contains(name))
                .map(b -> m("BrandId", b.BrandId, "Name", b.Name, "Logo", b.Logo, "Ad", b.Ad, "CateID", b.CateID, "Detail", b.Detail))
                .toList(), r);
    }

    static Reply brandProducts(Store s, Req r) {
        Brand b = s.brand(r.i("BrandId") != 0 ? r.i("BrandId") : r.i("BrandID"));
        if (b == null) return none();
        List<Map<String, Object>> part = slice(s.listed().stream().filter(p -> p.BrandId == b.BrandId)
                .map(p -> card(s, p, "SubTitle", "showImg")).toList(), r);
        if (part == null) return none();
        return ok(m("ModuleID", b.Kind, "ModuleTitle", b.Name, "ModuleBrandTitle", b.Name, "ModuleDescription", b.Detail,
                "ModuleImage", b.Ad, "ModuleList", part));
    }

    /** Rows of [name, id]; the app parses the range out of the name. */
    static Reply prices(Store s, Req r) {
        List<List<String>> rows = new ArrayList<>();
        for (int i = 0; i < s.seed.prices.size(); i++) rows.add(List.of(s.seed.prices.get(i), String.valueOf(i + 1)));
        return list(rows);
    }

    /** Filters by category (or its parent), brand, country, price range and keyword; sorts by the one key set (1 = descending, 2 = ascending). */
    static Reply search(Store s, Req r) {
        int cate = r.i("CateID"), brand = r.i("BrandID"), country = r.i("CountryID");
        double from = r.d("StartPrice"), to = r.d("EndPrice");
        String keyword = r.s("Keyword").toLowerCase();
        List<Product> found = new ArrayList<>(s.listed().stream().filter(p -> {
            Store.Category c = s.category(p.CateId);
            if (cate != 0 && p.CateId != cate && (c == null || c.ParentId != cate)) return false;
            if (brand != 0 && p.BrandId != brand) return false;
            if (country != 0 && p.CountryId != country) return false;
            if (to > 0 && (p.ShopPrice < from || p.ShopPrice > to)) return false;
            if (keyword.isEmpty()) return true;
            Brand b = s.brand(p.BrandId);
            Store.Country n = s.country(p.CountryId);
            return (p.Name + " " + p.SubTitle + " " + (b == null ? "" : b.Name) + " " + (c == null ? "" : c.Name) + " "
                    + (n == null ? "" : n.Name)).toLowerCase().contains(keyword);
        }).toList());
        Comparator<Product> order = null;
        int dir = 0;
        for (String key : List.of("Popularity", "Price", "Sales", "IsNew")) {
            if (r.i(key) == 0) continue;
            dir = r.i(key);
            order = switch (key) {
                case "Popularity" -> Comparator.comparingInt(p -> p.VisitCount);
                case "Price" -> Comparator.comparingDouble(p -> p.ShopPrice);
                case "Sales" -> Comparator.comparingInt(p -> p.SaleCount);
                default -> Comparator.comparing(p -> p.AddTime);
            };
            break;
        }
        if (order != null) found.sort(dir == 1 ? order.reversed() : order);
        return page(found.stream().map(p -> m("pid", p.Pid, "name", p.Name, "subtitle", p.SubTitle, "shopprice", p.ShopPrice,
                "seckillprice", p.MarketPrice, "costprice", p.CostPrice, "showimg", p.firstImg())).toList(), r);
    }

    // ---- flash sale, seckill, buy-send, full-send ----

    static FlashSlot currentSlot(Store s) {
        return s.seed.flashSlots.stream().filter(x -> Store.running(s.slotStart(x), s.slotEnd(x))).findFirst().orElse(null);
    }

    static Map<String, Object> flashItem(Store s, FlashItem i) {
        Product p = s.product(i.pid);
        return m("pid", i.pid, "pmid", i.pmid, "name", p.Name, "showimg", p.firstImg(), "shopprice", i.Price,
                "seckillprice", p.ShopPrice, "costprice", p.CostPrice, "stock", i.Stock, "buycount", i.Stock - i.Sold);
    }

    static Reply homeFlashSale(Store s, Req r) {
        FlashSlot slot = currentSlot(s);
        if (slot == null) return none("暂无抢购");
        return moduleReply(s.seed.modules.get("GetFlashSale"), secondsUntil(s.slotEnd(slot)),
                slot.Items.stream().map(i -> flashItem(s, i)).toList(), r);
    }

    static long secondsUntil(LocalDateTime t) { return Math.max(0, Duration.between(LocalDateTime.now(), t).getSeconds()); }

    /** The slots of the day; the running one is checked (else the next one, else the last). */
    static Reply flashSlots(Store s, Req r) {
        FlashSlot checked = currentSlot(s);
        if (checked == null) {
            checked = s.seed.flashSlots.stream().filter(x -> s.slotStart(x).isAfter(LocalDateTime.now())).findFirst()
                    .orElse(s.seed.flashSlots.isEmpty() ? null : s.seed.flashSlots.get(s.seed.flashSlots.size() - 1));
        }
        List<Map<String, Object>> list = new ArrayList<>();
        for (FlashSlot x : s.seed.flashSlots) {
            String state = Store.running(s.slotStart(x), s.slotEnd(x)) ? "抢购中"
                    : s.slotStart(x).isAfter(LocalDateTime.now()) ? "即将开始" : "已结束";
            list.add(m("Types", x.Types, "Title", s.slotStart(x).toLocalTime().toString(), "State", state, "IsChecked", x == checked));
        }
        return list(list);
    }

    static Reply flashSaleByTime(Store s, Req r) {
        FlashSlot slot = s.seed.flashSlots.stream().filter(x -> x.Types == r.i("Types")).findFirst().orElse(null);
        if (slot == null) return none();
        List<Map<String, Object>> part = slice(slot.Items.stream().map(i -> flashItem(s, i)).toList(), r);
        if (part == null) return none();
        boolean upcoming = s.slotStart(slot).isAfter(LocalDateTime.now());
        return ok(m("EndTimeStamp", secondsUntil(upcoming ? s.slotStart(slot) : s.slotEnd(slot)), "List", part));
    }

    static Map<String, Object> seckillItem(Store s, Seckill k) {
        Product p = s.product(k.ProductID);
        return m("SeckillID", k.SeckillID, "ProductID", k.ProductID, "ProductName", p.Name, "Name", p.Name,
                "ImageSrc", p.firstImg(), "CostPrice", k.CostPrice, "ShopPrice", p.ShopPrice, "Count", k.Count,
                "BuyCount", k.BuyCount, "StoreID", 2, "SeckillStartTime", Store.time(s.seckillStart(k)),
                "SeckillEndTime", Store.time(s.seckillEnd(k)), "InputDate", Store.time(s.base));
    }

    /** The running rounds (hot) or the ones still to come (next). */
    static List<Map<String, Object>> seckills(Store s, boolean hot) {
        return s.seed.seckills.stream()
                .filter(k -> hot ? Store.running(s.seckillStart(k), s.seckillEnd(k)) : s.seckillStart(k).isAfter(LocalDateTime.now()))
                .map(k -> seckillItem(s, k)).toList();
    }

    static Reply homeSeckill(Store s, Req r) {
        Module md = s.seed.modules.get("GetSeckillInIndex");
        List<Map<String, Object>> part = slice(seckills(s, true), r);
        if (part == null) return none("暂无秒杀");
        return ok(m("ModuleID", md.ModuleID, "ModuleTitle", md.ModuleTitle, "ModuleColor", md.ModuleColor,
                "ModuleImage", md.ModuleImage, "ModuleTime", 0, "ModuleList", part));
    }

    static Reply buySendDetail(Store s, Req r) {
        Store.BuySend bs = s.buySend(r.i("BSID"));
        if (bs == null) return none();
        return page(bs.Items.stream().map(i -> {
            Product p = s.product(i.pid);
            return m("pid", p.Pid, "bsid", bs.BSID, "name", p.Name, "subtitle", p.SubTitle, "shopprice", i.Price,
                    "seckillprice", p.ShopPrice, "costprice", p.CostPrice, "showimg", p.firstImg());
        }).toList(), r);
    }

    static Reply fullSends(Store s, Req r) {
        LocalDateTime start = s.base.minusDays(1);
        return page(s.seed.fullSends.stream().map(f -> {
            LocalDateTime end = start.plusDays(f.Days);
            return m("fbid", String.valueOf(f.FBID), "name", f.name, "logo", f.logo, "storeid", "2",
                    "state", Store.running(start, end) ? "1" : "0", "starttime", Store.time(start), "endtime", Store.time(end),
                    "currenttime", Store.nowText());
        }).toList(), r);
    }

    static Reply fullSendDetail(Store s, Req r) {
        Store.FullSend f = s.fullSend(r.i("FBID"));
        if (f == null) return none();
        List<Map<String, Object>> part = slice(products(s, f.Pids).stream().map(p -> {
            Map<String, Object> card = textCard(p);
            card.put("fbid", f.FBID);
            return card;
        }).toList(), r);
        return part == null ? none() : ok(m("ProductList", part));
    }

    static Reply fullSendGifts(Store s, Req r) {
        Store.FullSend f = s.fullSend(r.i("FBID"));
        if (f == null) return none();
        return ok(m("Title", f.Title, "SendProductList", products(s, f.Gifts).stream().map(p -> m("pid", String.valueOf(p.Pid),
                "name", p.Name, "shopprice", money(p.ShopPrice), "showimg", p.firstImg())).toList()));
    }

    // ---- regions, update ----

    static Reply regions(Store s, int parent, int layer) {
        return list(s.seed.regions.stream().filter(x -> x.ParentId == parent && x.Layer == layer)
                .map(x -> m("RegionId", x.RegionId, "Name", x.Name, "ParentId", x.ParentId, "Layer", x.Layer)).toList());
    }

    /** Code 0 (the app then offers the download) only when a newer version was given to the stand-in. */
    static Reply updateSoft(Store s, Req r) {
        double newer = ApiServer.newVersion();
        if (newer <= r.d("Version")) return none("已是最新版本");
        return ok(m("Id", 1, "Version", newer, "Describe", s.seed.updateDescribe, "FileUrl", "/download/storeapp" + newer + ".apk"), "发现新版本");
    }
}
