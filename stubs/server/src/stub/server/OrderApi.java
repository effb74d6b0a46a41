package stub.server;

import stub.server.ApiServer.Api;
import stub.server.ApiServer.Reply;
import stub.server.ApiServer.Req;
import stub.server.Store.Address;
import stub.server.Store.CartLine;
import stub.server.Store.FlashItem;
import stub.server.Store.GiftCard;
import stub.server.Store.Line;
import stub.server.Store.Order;
import stub.server.Store.Product;
import stub.server.Store.Review;
import stub.server.Store.Seckill;
import stub.server.Store.User;
import stub.server.Store.UserCoupon;

import java.time.LocalDateTime;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Consumer;
import java.util.function.Predicate;

import static stub.server.ApiServer.fail;
import static stub.server.ApiServer.m;
import static stub.server.ApiServer.money;
import static stub.server.ApiServer.none;
import static stub.server.ApiServer.ok;
import static stub.server.ApiServer.page;
import static stub.server.ApiServer.slice;
import static stub.server.UserApi.withUser;

/**
 * Stand-in API for the cart, orders, reviews and after-sales. Payment is a plain billing stand-in: GetPay answers
 * the pay parameters and never makes an order paid; only an order fully covered by coupon / gift card is paid (90).
 * Order states: 20 to pay, 90 paid (to ship), 100 shipped, 120 received (IsReview until every line is reviewed).
 */
final class OrderApi {
    private OrderApi() {}

    static void register(Map<String, Api> routes) {
        routes.put("GetUserShopCart", (s, r) -> withUser(s, r, u -> page(u.cart.stream().map(c -> cartLine(s, c)).toList(), r)));
        routes.put("AddShopCart", OrderApi::addToCart);
        routes.put("DeleteShopCart", (s, r) -> withUser(s, r, u -> {
            List<Integer> ids = r.ints("ProductID");
            return u.cart.removeIf(c -> ids.contains(c.CartID)) ? ok("", "删除成功") : fail("购物车中没有这些商品");
        }));
        routes.put("CreateOrder", OrderApi::createOrder);
        routes.put("GetPay", OrderApi::pay);
        routes.put("GetUserOrder", OrderApi::orders);
        routes.put("GetUserOrderDetailInfo", OrderApi::orderDetail);
        routes.put("GetUserOrderStateCount", (s, r) -> {
            User u = s.user(r.i("uid"));
            if (u == null) return fail("请先登录");
            return ok(m("NotPay", count(u, o -> o.State == 20), "NotDeliver", count(u, o -> o.State >= 40 && o.State <= 90),
                    "NotTakeOver", count(u, o -> o.State == 100 || o.State == 110), "NotEvaluate", count(u, o -> o.State == 120 && o.IsReview)));
        });
        routes.put("ConfimOrder", (s, r) -> change(s, r.i("OrderId"), o -> o.State == 100 || o.State == 110, o -> {
            o.State = 120;
            o.IsReview = true;
            s.message(s.users.get(o.Uid), "订单已完成", "您的订单" + o.OrderNo + "已确认收货，欢迎评价。", 3, "订单消息");
        }, "确认收货成功", "该订单不能确认收货"));
        routes.put("CannelOrder", (s, r) -> change(s, r.i("OrderID"), o -> o.State == 20, o -> cancel(s, o), "订单已取消", "该订单不能取消"));
        routes.put("CannelSendIngOrder", (s, r) -> change(s, r.i("OrderID"), o -> o.State >= 40 && o.State <= 90,
                o -> cancel(s, o), "订单已取消，款项将原路退回", "该订单不能取消"));
        routes.put("DeleteOrder", (s, r) -> change(s, r.i("OrderId"), o -> o.State == 20 || o.State >= 120, o -> {
            if (o.State == 20) cancel(s, o);
            o.deleted = true;
        }, "删除成功", "该订单不能删除"));
        routes.put("OrderServices", OrderApi::afterSales);
        routes.put("UploadReviewImage", (s, r) -> UserApi.upload(s, r, "review"));
        routes.put("AddProductsReviews", OrderApi::review);
    }

    // ---- cart ----

    static Map<String, Object> cartLine(Store s, CartLine c) {
        Product p = s.product(c.ProductID);
        return m("CartID", c.CartID, "UserID", c.UserID, "ProductID", c.ProductID, "Number", c.Number, "ProductName", p.Name,
                "ProductImage", p.firstImg(), "ShopPrice", p.ShopPrice, "MarketPrice", p.MarketPrice);
    }

    /** Number is a delta: the detail screen adds N, the cart row sends +1 / -1. */
    static Reply addToCart(Store s, Req r) {
        return withUser(s, r, u -> {
            Product p = s.product(r.i("ProductID"));
            int delta = r.i("Number");
            if (p == null) return fail("商品不存在");
            if (delta == 0) return fail("数量不能为0");
            CartLine line = u.cart.stream().filter(c -> c.ProductID == p.Pid).findFirst().orElse(null);
            int number = (line == null ? 0 : line.Number) + delta;
            if (number > p.Stock) return fail("库存不足");
            if (line == null) {
                if (number <= 0) return fail("数量不能小于1");
                line = new CartLine();
                line.CartID = s.nextCartId++;
                line.UserID = u.Uid;
                line.ProductID = p.Pid;
                u.cart.add(0, line);
            } else if (number <= 0) {
                u.cart.remove(line);
                return ok("", "已移出购物车");
            }
            boolean added = line.Number == 0;
            line.Number = number;
            return ok("", added ? "加入购物车成功" : "修改成功");
        });
    }

    // ---- orders ----

    static Reply createOrder(Store s, Req r) {
        return withUser(s, r, u -> {
            Address a = u.addresses.stream().filter(x -> x.SAId == r.i("AddressID")).findFirst().orElse(null);
            if (a == null) return fail("请选择收货地址");
            List<Integer> pids = r.ints("ProductList"), numbers = r.ints("ProductNumber"), cartIds = r.ints("CartID");
            if (pids.isEmpty() || pids.size() != numbers.size()) return fail("商品信息有误");
            Store.FullSend fs = s.fullSend(r.i("FullSendID"));
            Iterator<Integer> gifts = fs == null ? List.<Integer>of().iterator() : fs.Gifts.iterator();
            Seckill seckill = s.seckill(r.i("SeckillID"));
            FlashItem flash = s.flashItem(r.i("PMID"));
            Store.BuySend buySend = s.buySend(r.i("BSID"));
            Order o = new Order();
            for (int i = 0; i < pids.size(); i++) {
                int pid = pids.get(i), n = numbers.get(i);
                if (n <= 0) return fail("商品数量有误");
                Line line = new Line();
                line.Number = n;
                if (pid == 0) {
                    if (!gifts.hasNext()) continue;
                    line.ProductID = gifts.next();
                    line.gift = true;
                    o.lines.add(line);
                    continue;
                }
                Product p = s.product(pid);
                if (p == null) return fail("商品不存在");
                if (p.Stock < n) return fail(p.Name + " 库存不足");
                line.ProductID = pid;
                line.unitPrice = p.ShopPrice;
                line.points = p.Commission * n;
                if (seckill != null && seckill.ProductID == pid) {
                    if (!Store.running(s.seckillStart(seckill), s.seckillEnd(seckill))) return fail("秒杀未开始或已结束");
                    if (seckill.Count - seckill.BuyCount < n) return fail("秒杀商品已抢光");
                    line.unitPrice = seckill.CostPrice;
                    line.seckillId = seckill.SeckillID;
                } else if (flash != null && flash.pid == pid) {
                    Store.FlashSlot slot = s.slotOf(flash.pmid);
                    if (!Store.running(s.slotStart(slot), s.slotEnd(slot))) return fail("抢购未开始或已结束");
                    if (flash.Stock - flash.Sold < n) return fail("抢购商品已抢光");
                    if (n > flash.MaxBuyCount) return fail("超过限购数量");
                    line.unitPrice = flash.Price;
                    line.pmid = flash.pmid;
                } else if (buySend != null) {
                    buySend.Items.stream().filter(x -> x.pid == pid).findFirst().ifPresent(x -> line.unitPrice = x.Price);
                }
                o.lines.add(line);
            }
            o.total = ApiServer.round2(o.lines.stream().mapToDouble(l -> l.unitPrice * l.Number).sum());
            o.points = o.lines.stream().mapToInt(l -> l.points).sum();
            if (o.points > u.Points) return fail("积分不足");
            UserCoupon coupon = u.coupons.stream().filter(c -> c.couponid == r.i("CounponID")).findFirst().orElse(null);
            if (r.i("CounponID") != 0) {
                if (coupon == null || !UserApi.applies(coupon, pids, o.total)) return fail("优惠券不可用");
                o.couponMoney = Math.min(coupon.money, o.total);
            }
            GiftCard card = s.seed.giftCards.stream().filter(c -> c.GiftCardId == r.i("GiftCardID") && c.Uid == u.Uid).findFirst().orElse(null);
            if (r.i("GiftCardID") != 0) {
                if (card == null || card.UseState != 0 || UserApi.expired(card.EndTime)) return fail("礼品卡不可用");
                o.giftMoney = Math.min(card.Money, o.total - o.couponMoney);
            }
            // every check passed: commit
            o.OrderNo = s.nextOrderNo++;
            o.Uid = u.Uid;
            o.due = ApiServer.round2(o.total - o.couponMoney - o.giftMoney);
            o.State = o.due <= 0 && o.total > 0 ? 90 : 20;
            o.OrderTime = Store.nowText();
            o.UserName = a.Consignee;
            o.Phone = a.Mobile;
            o.Address = a.ProvinceName + a.CityName + a.CountyName + a.Address;
            if (coupon != null) {
                coupon.usestate = 2;
                o.couponId = coupon.couponid;
            }
            if (card != null) {
                card.UseState = 1;
                o.giftCardId = card.GiftCardId;
            }
            u.Points -= o.points;
            stock(s, o, 1);
            u.cart.removeIf(c -> c.CartID != 0 && cartIds.contains(c.CartID));
            u.orders.add(0, o);
            s.message(u, "订单提交成功", "您的订单" + o.OrderNo + "已提交，应付￥" + money(o.due) + "。", 3, "订单消息");
            return ok(m("OrderID", o.OrderNo, "OrderState", o.State), "下单成功");
        });
    }

    /** Takes (sign 1) or gives back (sign -1) the stock, sales and promotion counts of an order. */
    static void stock(Store s, Order o, int sign) {
        for (Line l : o.lines) {
            Product p = s.product(l.ProductID);
            p.Stock -= sign * l.Number;
            p.SaleCount += sign * l.Number;
            Seckill k = s.seckill(l.seckillId);
            if (k != null) k.BuyCount += sign * l.Number;
            FlashItem f = s.flashItem(l.pmid);
            if (f != null) f.Sold += sign * l.Number;
        }
    }

    /** Cancels: stock, coupon, gift card and points go back. */
    static void cancel(Store s, Order o) {
        User u = s.users.get(o.Uid);
        stock(s, o, -1);
        u.coupons.stream().filter(c -> c.couponid == o.couponId).forEach(c -> c.usestate = 1);
        s.seed.giftCards.stream().filter(c -> c.GiftCardId == o.giftCardId && o.giftCardId != 0).forEach(c -> c.UseState = 0);
        u.Points += o.points;
        o.cancelled = true;
        s.message(u, "订单已取消", "您的订单" + o.OrderNo + "已取消。", 3, "订单消息");
    }

    static Reply change(Store s, int orderNo, Predicate<Order> allowed, Consumer<Order> action, String done, String refused) {
        Order o = s.order(orderNo);
        if (o == null) return fail("订单不存在");
        if (o.cancelled || !allowed.test(o)) return fail(o.cancelled ? "订单已取消" : refused);
        action.accept(o);
        return ok("", done);
    }

    static long count(User u, Predicate<Order> p) {
        return u.orders.stream().filter(o -> !o.cancelled && !o.deleted).filter(p).count();
    }

    /** The order a WeChat or Alipay payment would be for; the order stays unpaid. */
    static Reply pay(Store s, Req r) {
        Order o = s.order(r.i("OrderID"));
        if (o == null || o.cancelled) return fail("订单不存在");
        if (o.State != 20) return fail("该订单无需支付");
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        if (r.s("PayName").equals("alipay")) {
            Product first = s.product(o.lines.get(0).ProductID);
            return ok(m("amountFen", String.valueOf(Math.round(o.due * 100)), "goodsName", first.Name + (o.lines.size() > 1 ? "等" : ""),
                    "notifyUrl", "http://shop.example/api/Pay/AlipayNotify", "payNo", o.OrderNo + timestamp, "payType", "alipay"));
        }
        if (!r.s("PayName").equals("wechat")) return fail("不支持的支付方式");
        // The appid, partnerid and signing key are fixed here, and the prepayid is a local hash of
        // the order number and time. WeChat Pay issues the prepayid itself from its unified-order
        // call for a registered merchant, so it would not accept these values for a real payment.
        Map<String, String> req = new TreeMap<>(Map.of("appid", "wxstub0000000000", "partnerid", "1900000109",
                "prepayid", "wx" + ApiServer.hash("prepay:" + o.OrderNo + ":" + timestamp).substring(0, 30),
                "noncestr", ApiServer.hash("nonce:" + o.OrderNo + ":" + System.nanoTime()).substring(0, 32),
                "timestamp", timestamp, "package", "Sign=WXPay"));
        StringBuilder signed = new StringBuilder();
        req.forEach((k, v) -> signed.append(k).append('=').append(v).append('&'));
        Map<String, Object> data = new LinkedHashMap<>(req);
        data.put("packageX", req.get("package"));
        data.put("sign", ApiServer.md5(signed + "key=stub-api-key"));
        return ok(data);
    }

    /** Tabs: 0 all, 20 to pay, 90 to ship, 100 to receive, 120 to review. */
    static Reply orders(Store s, Req r) {
        return withUser(s, r, u -> {
            int tab = r.i("OrderState");
            Predicate<Order> inTab = switch (tab) {
                case 0 -> o -> true;
                case 90 -> o -> o.State >= 40 && o.State <= 90;
                case 100 -> o -> o.State == 100 || o.State == 110;
                case 120 -> o -> o.State == 120 && o.IsReview;
                default -> o -> o.State == tab;
            };
            List<Map<String, Object>> part = slice(u.orders.stream().filter(o -> !o.cancelled && !o.deleted).filter(inTab).map(o -> m(
                    "OrderNo", o.OrderNo, "Price", o.due, "State", o.State, "IsReview", o.IsReview, "ShipCoName", o.ShipCoName,
                    "ShipSn", o.ShipSn, "Number", o.lines.stream().mapToInt(l -> l.Number).sum(),
                    "ProductList", o.lines.stream().map(l -> {
                        Product p = s.product(l.ProductID);
                        return m("ProductID", p.Pid, "ProductName", p.Name, "ImageSrc", p.firstImg(), "ShopPrice", l.unitPrice,
                                "MarketPrice", p.MarketPrice, "Number", l.Number);
                    }).toList())).toList(), r);
            return part == null ? none("这里什么订单都没有") : ok(m("OrderList", part));
        });
    }

    static Reply orderDetail(Store s, Req r) {
        Order o = s.order(r.i("OrderId") != 0 ? r.i("OrderId") : r.i("OrderID"));
        if (o == null) return none();
        return ok(m("OrderNo", String.valueOf(o.OrderNo), "OrderTime", o.OrderTime, "State", o.State, "UserName", o.UserName,
                "Phone", o.Phone, "Address", o.Address, "CouponMoney", o.couponMoney, "GiftMoney", o.giftMoney,
                "OrderMoney", o.due, "SurplusMoney", o.due, "ProductNumber", o.lines.stream().mapToInt(l -> l.Number).sum(),
                "ProductList", o.lines.stream().map(l -> {
                    Product p = s.product(l.ProductID);
                    return m("ProductID", p.Pid, "ProductName", p.Name, "ImageSrc", p.firstImg(), "Number", l.Number,
                            "ShopPrice", p.ShopPrice, "DiscountPrice", l.unitPrice, "MarketPrice", p.MarketPrice, "PaycreditMoney", l.points);
                }).toList()));
    }

    /** The back office ships a paid order. */
    static boolean ship(Store s, int orderNo) {
        Order o = s.order(orderNo);
        if (o == null || o.cancelled || o.State < 40 || o.State > 90) return false;
        o.State = 100;
        o.ShipCoName = "shunfeng";
        o.ShipSn = "SF" + (1_000_000_000L + o.OrderNo);
        o.ShipTime = Store.nowText();
        s.message(s.users.get(o.Uid), "订单已发货", "您的订单" + o.OrderNo + "已由顺丰速运发出，运单号" + o.ShipSn + "。", 3, "订单消息");
        return true;
    }

    /** The logistics page the app opens in a WebView: the tracking of the order shipped under KuaiDiNo. */
    static String trackingPage(Store s, Req r) {
        Order o = s.users.values().stream().flatMap(u -> u.orders.stream())
                .filter(x -> !x.ShipSn.isEmpty() && x.ShipSn.equals(r.s("KuaiDiNo"))).findFirst().orElse(null);
        StringBuilder html = new StringBuilder("<html><head><meta charset=\"utf-8\"><title>物流信息</title></head><body>");
        if (o == null) {
            html.append("<p>暂无物流信息</p>");
        } else {
            LocalDateTime shipped = LocalDateTime.parse(o.ShipTime, Store.TIME);
            html.append("<h3>顺丰速运 ").append(o.ShipSn).append("</h3><ul>");
            html.append("<li>").append(Store.time(shipped)).append(" 商家已发货</li>");
            if (o.State >= 120) html.append("<li>").append("已签收，收件人：").append(o.UserName).append("</li>");
            else html.append("<li>运输中，发往 ").append(o.Address).append("</li>");
            html.append("</ul>");
        }
        return html.append("</body></html>").toString();
    }

    // ---- after-sales, reviews ----

    static Reply afterSales(Store s, Req r) {
        Order o = s.order(r.i("OrderID"));
        int pid = r.i("OrderProductID");
        if (o == null || o.State < 120 || o.lines.stream().noneMatch(l -> l.ProductID == pid)) return none("参数错误");
        String key = pid + ":" + r.i("ServiceType");
        if (o.services.stream().anyMatch(x -> x.startsWith(key + ":"))) return fail("已提交过该售后申请");
        o.services.add(key + ":" + r.s("SerivceMemo"));
        s.message(s.users.get(o.Uid), "售后申请已提交", "订单" + o.OrderNo + "的" + (r.i("ServiceType") == 0 ? "退款" : "补发")
                + "申请已提交，客服将尽快处理。", 3, "订单消息");
        return ok("", "售后申请已提交");
    }

    static Reply review(Store s, Req r) {
        return withUser(s, r, u -> {
            Order o = u.orders.stream().filter(x -> x.OrderNo == r.i("OrderID") && !x.deleted).findFirst().orElse(null);
            int pid = r.i("ProductID") != 0 ? r.i("ProductID") : r.i("OrderProductID");
            if (o == null || o.State != 120) return fail("该订单不能评价");
            Line line = o.lines.stream().filter(l -> l.ProductID == pid && !l.gift).findFirst().orElse(null);
            if (line == null) return fail("订单中没有该商品");
            if (line.reviewed) return fail("该商品已评价");
            if (r.s("Message").isEmpty()) return fail("请填写评价内容");
            Review v = new Review();
            v.reviewid = s.nextReviewId++;
            v.pid = pid;
            v.uid = u.Uid;
            v.oid = o.OrderNo;
            v.ProductStar = stars(r.i("ProductStars"));
            v.DescribeStar = stars(r.i("DescribeStar"));
            v.LogisticsStar = stars(r.i("LogisticsStar"));
            v.star = Store.star(v);
            v.nickname = !u.NickName.isEmpty() ? u.NickName : u.Mobile.length() == 11 ? u.Mobile.substring(0, 3) + "****" + u.Mobile.substring(7) : "商城用户";
            v.avatar = u.Avatar;
            v.message = r.s("Message");
            v.pshowimg = r.s("ReviewImage").isEmpty() ? "no" : r.s("ReviewImage");
            v.reviewtime = Store.nowText();
            s.reviews.add(v);
            line.reviewed = true;
            o.IsReview = o.lines.stream().anyMatch(l -> !l.gift && !l.reviewed);
            return ok("", "评价成功");
        });
    }

    static int stars(int n) { return Math.max(1, Math.min(5, n == 0 ? 5 : n)); }
}
