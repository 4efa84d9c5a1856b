package backend;

import static backend.BackendServer.Auth.NONE;
import static backend.BackendServer.Auth.REQUIRED;
import static backend.BackendServer.bad;
import static backend.BackendServer.get;
import static backend.BackendServer.model;
import static backend.BackendServer.ok;
import static backend.BackendServer.post;
import static backend.BackendStore.arr;
import static backend.BackendStore.array;
import static backend.BackendStore.integer;
import static backend.BackendStore.obj;
import static backend.BackendStore.of;
import static backend.BackendStore.page;
import static backend.BackendStore.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A stand-in for the app's backend: categories, home sections, search, listings and filters,
 * product and company pages, saved products and rankings, all worked out from the seed
 * catalogue (stubs/backend/seed.json).
 */
final class CatalogRoutes {

    private CatalogRoutes() {
    }

    static BackendStore store() {
        return BackendServer.store;
    }

    static void register() {
        // ---- categories -------------------------------------------------------------------
        get("api/getHotCategories", model("com.raldarel.melsalia.data.model.newdesign.HotCategoriesResponse"), NONE, c -> {
            String parent = c.query("category_id");
            JsonArray groups = new JsonArray();
            for (JsonObject g : store().children(parent)) {
                JsonArray cats = new JsonArray();
                for (JsonObject sub : store().children(str(g, "id"))) {
                    cats.add(store().categoryItem(sub));
                }
                groups.add(of("name", str(g, "name"), "categories", cats));
            }
            return ok("Hot categories", "data", of("final_categories", groups));
        });
        get("api/v2/getMyCategories", model("com.raldarel.melsalia.data.model.newdesign.CategoryDetailsResponse"), REQUIRED, c -> {
            // The user's categories are those of the products they saved or wishlisted; a new
            // user gets every leaf category.
            List<String> mine = new ArrayList<>();
            synchronized (store()) {
                for (String id : store().savedProducts.getOrDefault(c.userId(), List.of())) {
                    mine.add(str(store().product(id), "category_id"));
                }
                for (JsonObject f : store().folders(c.userId())) {
                    for (JsonElement e : arr(f, "products")) {
                        mine.add(str(store().product(str(e.getAsJsonObject(), "id")), "category_id"));
                    }
                }
            }
            JsonArray leaves = new JsonArray();
            for (JsonObject cat : leaves(null)) {
                if (mine.isEmpty() || mine.contains(str(cat, "id"))) {
                    leaves.add(store().categoryItem(cat));
                }
            }
            return ok("My categories", "data", of("leaf_categories", leaves));
        });
        post("api/get-leaf-categories", model("com.raldarel.melsalia.data.model.newdesign.CategoryDetailsResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("com.raldarel.melsalia.data.model.newdesign.CategoryProductRequest"));
            JsonObject cat = category(str(b, "category_id"));
            JsonArray leaves = array(map(page(leaves(str(cat, "id")), integer(b, "skip", 0), integer(b, "limit", 0)),
                    x -> store().categoryItem(x)));
            return ok("Leaf categories", "data", of("category_details", store().categoryItem(cat), "leaf_categories", leaves));
        });
        get("api/getSubCategories", model("com.raldarel.melsalia.data.model.newdesign.CompanyDetailsResponse"), REQUIRED, c -> {
            JsonObject cat = category(c.query("category_id"));
            return ok("Sub categories", "data", of("sub_categories",
                    array(map(store().children(str(cat, "id")), x -> store().categoryItem(x)))));
        });
        // Open to callers without a token: the all-categories screen asks for them with none.
        for (String path : new String[]{"api/main-categories", "api/v2/main-categories", "api/all-main-categories"}) {
            get(path, model("com.raldarel.melsalia.data.model.newdesign.CategoryListResponse"), NONE, c -> {
                String state = c.query("state");
                List<JsonObject> mains = new ArrayList<>();
                for (JsonObject cat : store().children("")) {
                    if (state.isEmpty() || !store().searchSuppliers("", str(cat, "id"), state).isEmpty()) {
                        mains.add(cat);
                    }
                }
                return ok("Main categories", "data", array(map(mains, x -> store().categoryItem(x))));
            });
        }
        post("api/just-for-you", model("com.raldarel.melsalia.data.model.newdesign.ProductListJustResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("com.raldarel.melsalia.data.model.newdesign.CategoryProductRequest"));
            List<JsonObject> all = store().searchProducts("", str(b, "category_id"), null, null, null, null, null);
            JsonObject o = ok("Products", "data", cards(page(all, integer(b, "skip", 0), integer(b, "limit", 0)), c.userId()));
            o.addProperty("count", all.size());
            return o;
        });
        post("api/getCategoryGrouping", model("com.raldarel.melsalia.data.model.home.MainCategoryResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("com.raldarel.melsalia.data.model.home.RoomSelection"));
            List<JsonObject> cats = new ArrayList<>();
            // room_id is a room of getGroupingRooms (a main room) or a sub room; main_room a main room.
            JsonObject sub = subRoom(str(b, "room_id"));
            JsonObject main = mainRoom(str(b, "room_id"));
            if (main == null) {
                main = mainRoom(str(b, "main_room"));
            }
            if (sub != null) {
                for (JsonElement id : arr(sub, "categories")) {
                    cats.add(store().category(id.getAsString()));
                }
            } else if (main != null) {
                for (JsonElement s : arr(main, "sub_rooms")) {
                    for (JsonElement id : arr(s.getAsJsonObject(), "categories")) {
                        JsonObject cat = store().category(id.getAsString());
                        if (!cats.contains(cat)) {
                            cats.add(cat);
                        }
                    }
                }
            } else {
                cats.addAll(store().children(""));
            }
            return ok("Categories", "data", of("main_categories", array(map(cats, x -> store().mainCategory(x)))));
        });

        // ---- home sections --------------------------------------------------------------
        get("api/getGroupingRooms", model("com.raldarel.melsalia.data.model.home.RoomListResponse"), REQUIRED, c -> {
            JsonArray rooms = new JsonArray();
            for (JsonElement e : arr(obj(store().seed, "rooms"), "main_rooms")) {
                JsonObject r = e.getAsJsonObject();
                rooms.add(of("pk_room_id", r.get("pk_room_id"), "room_name", str(r, "room_name"), "is_selected", false));
            }
            return ok("Rooms", "data", of("rooms", rooms));
        });
        get("api/get-recommended-rooms", model("com.raldarel.melsalia.data.model.home.RoomsResponse"), REQUIRED, c -> {
            JsonObject rooms = obj(store().seed, "rooms");
            JsonArray main = new JsonArray();
            for (JsonElement e : arr(rooms, "main_rooms")) {
                main.add(roomInfo(e.getAsJsonObject()));
            }
            return ok("Rooms", "data", of("info", obj(rooms, "info"), "main_rooms", main));
        });
        post("api/get-recommended-sub-rooms", model("com.raldarel.melsalia.data.model.home.RoomResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("com.raldarel.melsalia.data.model.home.RoomSelection"));
            JsonObject main = mainRoom(str(b, "main_room"));
            if (main == null) {
                main = mainRoom(str(b, "room_id"));
            }
            if (main == null) {
                throw bad("Room not found");
            }
            JsonArray subs = new JsonArray();
            for (JsonElement e : arr(main, "sub_rooms")) {
                JsonObject s = e.getAsJsonObject();
                subs.add(of("pk_sub_id", str(s, "pk_sub_id"), "sub_room", str(s, "sub_room"), "description", str(s, "description"),
                        "image", store().media(str(s, "image")), "original_image", store().media(str(s, "image"))));
            }
            return ok("Sub rooms", "data", of("main_room", roomInfo(main), "sub_rooms", subs));
        });
        get("api/get-recommended-schools", model("com.raldarel.melsalia.data.model.home.SchoolListResponse"), REQUIRED, c -> {
            JsonObject schools = obj(store().seed, "schools");
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(schools, "schools")) {
                JsonObject s = e.getAsJsonObject();
                list.add(of("pk_school_id", s.get("pk_school_id"), "school_name", str(s, "school_name"),
                        "description", str(s, "description"), "is_selected", false));
            }
            return ok("Schools", "data", of("info", obj(schools, "info"), "schools", list));
        });
        get("api/get-recommended-classes", model("com.raldarel.melsalia.data.model.home.ClassesResponse"), REQUIRED, c -> {
            JsonObject classes = obj(store().seed, "classes");
            JsonArray list = new JsonArray();
            for (JsonElement e : arr(classes, "classes")) {
                JsonObject k = e.getAsJsonObject().deepCopy();
                k.remove("categories");
                k.addProperty("original_image", store().media(str(k, "original_image")));
                list.add(k);
            }
            JsonObject info = obj(classes, "info").deepCopy();
            info.addProperty("image", store().media(str(info, "image")));
            return ok("Classes", "data", of("classes", list, "info", info));
        });
        get("api/get-recommended-states", model("com.raldarel.melsalia.data.model.home.StateListResponse"), REQUIRED, c -> {
            JsonArray states = new JsonArray();
            for (JsonElement e : arr(store().seed, "states")) {
                JsonObject s = e.getAsJsonObject();
                states.add(of("state_name", str(s, "state_name"), "state_image", store().media(str(s, "state_image"))));
            }
            return ok("States", "data", of("states", states));
        });
        get("api/get-recommended-banners-v2", model("com.raldarel.melsalia.data.model.home.BannerResponse"), REQUIRED, c -> {
            JsonObject groups = new JsonObject();
            for (Map.Entry<String, JsonElement> g : obj(store().seed, "banners").entrySet()) {
                JsonArray list = new JsonArray();
                for (JsonElement e : g.getValue().getAsJsonArray()) {
                    JsonObject b = e.getAsJsonObject().deepCopy();
                    for (String k : new String[]{"banner_image", "mobile_banner_image", "thumbnail_image"}) {
                        if (b.has(k)) {
                            b.addProperty(k, store().media(str(b, k)));
                        }
                    }
                    list.add(b);
                }
                groups.add(g.getKey(), list);
            }
            return ok("Banners", "data", groups);
        });
        get("api/spl-events", model("com.raldarel.melsalia.data.model.home.EventResponse"), NONE, c -> {
            JsonArray events = new JsonArray();
            for (JsonElement e : arr(store().seed, "events")) {
                JsonObject ev = e.getAsJsonObject().deepCopy();
                ev.addProperty("app_event_image", store().media(str(ev, "app_event_image")));
                events.add(ev);
            }
            return ok("Events", "data", events);
        });
        post("api/get-recommended-just-for-you", model("com.raldarel.melsalia.data.model.home.HomeProductResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            String kw = str(b, "search");
            // The home asks with its default category "1", which names no category here: every one.
            String cat = store().category(str(b, "category_id")) == null ? "" : str(b, "category_id");
            int skip = integer(b, "skip", 0);
            int limit = integer(b, "limit", 0);
            JsonObject data = new JsonObject();
            int total;
            // The home's just-for-you lists send type "1" (products) or "2" (suppliers).
            if (str(b, "type").toLowerCase(Locale.ROOT).startsWith("s") || str(b, "type").toLowerCase(Locale.ROOT).startsWith("m") || str(b, "type").equals("2")) {
                List<JsonObject> all = store().searchSuppliers(kw, cat, null);
                data.add("manufactures", array(map(page(all, skip, limit), x -> store().companyCard(x))));
                total = all.size();
            } else {
                List<JsonObject> all = store().searchProducts(kw, cat, null, null, null, null, null);
                data.add("products", cards(page(all, skip, limit), c.userId()));
                total = all.size();
            }
            JsonObject o = ok("Just for you", "data", data);
            o.addProperty("total_count", total);
            return o;
        });
        get("api/fetch-prime-suppliers-v2", model("com.raldarel.melsalia.data.model.home.SupplierResponse"), REQUIRED, c -> ok("Prime suppliers", "data", tiles("prime")));
        get("api/fetch-elite-suppliers", model("com.raldarel.melsalia.data.model.home.SupplierResponse"), REQUIRED, c -> ok("Elite suppliers", "data", tiles("elite")));
        post("api/get-recommended-school-categories", model("com.raldarel.melsalia.data.model.home.HomeCategoryResponse"), REQUIRED, c -> {
            String id = str(c.body(model("com.raldarel.melsalia.data.model.home.SchoolSelection")), "school_id");
            JsonObject school = find(arr(obj(store().seed, "schools"), "schools"), "pk_school_id", id);
            if (school == null) {
                throw bad("School type not found");
            }
            JsonArray cats = new JsonArray();
            for (JsonElement e : arr(school, "categories")) {
                JsonObject cat = store().category(e.getAsString());
                cats.add(of("category_id", Integer.parseInt(str(cat, "id")), "category_name", str(cat, "name"), "image", store().media(str(cat, "image"))));
            }
            return ok("School categories", "data", of("categories", cats,
                    "school", of("school_name", str(school, "school_name"), "description", str(school, "description"))));
        });
        post("api/get-recommended-class-categories", model("com.raldarel.melsalia.data.model.home.MainClassResponse"), REQUIRED, c -> {
            JsonObject k = find(arr(obj(store().seed, "classes"), "classes"), "pk_class_id", str(c.json(), "class_id"));
            if (k == null) {
                throw bad("Class not found");
            }
            // ClassListData holds app.home.model.Category (pk_id, cat_name).
            JsonArray cats = new JsonArray();
            for (JsonElement e : arr(k, "categories")) {
                JsonObject cat = store().category(e.getAsString());
                cats.add(of("pk_id", Integer.parseInt(str(cat, "id")), "cat_name", str(cat, "name")));
            }
            return ok("Class categories", "data", of("main_class", of("class_name", str(k, "class_name"), "description", str(k, "description")),
                    "categories", cats));
        });
        post("api/get-recommended-school-products", model("app.home.model.HomeResponse"), REQUIRED, c -> groupProducts(c, "schools", "schools", "pk_school_id", "school_id"));
        post("api/get-recommended-class-products", model("app.home.model.HomeResponse"), REQUIRED, c -> groupProducts(c, "classes", "classes", "pk_class_id", "class_id"));
        post("api/get-recommended-room-products", model("app.home.model.HomeResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            JsonObject sub = subRoom(str(b, "sub_room_id").isEmpty() ? str(b, "room_id") : str(b, "sub_room_id"));
            return homeProducts(c, sub == null ? null : arr(sub, "categories"));
        });
        // Each section lists its ranking types (recommendation_types, HomeCategoryDetail): the key
        // is the main filter the ranking screens open with, type the name shown; a card shows (and
        // opens from) its images: a company type's first, a product type's first three.
        post("api/get-product-company-spotlights-v3", model("com.raldarel.melsalia.data.model.home.CompanyProductResponse"), REQUIRED, c -> ok("Spotlights", "data",
                of("company", of("title", "Suppliers in the spotlight", "type", "company", "desc", "", "banner", "",
                                "recommendation_types", array(List.of(of("key", "top_ranked", "type", "Top ranked suppliers",
                                        "images", array(List.of(of("image", store().media("media/sup-bright.png"), "link_id", 501))))))),
                        "product", of("title", "Products in the spotlight", "type", "product", "desc", "", "banner", "",
                                "recommendation_types", array(List.of(of("key", "top_ranked", "type", "Top ranked products",
                                        "parent_category", "School Furniture", "parent_category_id", "3",
                                        "images", array(List.of(of("image", store().media("media/desk-dual-1.png"), "link_id", 2001),
                                                of("image", store().media("media/chair-teacher-1.png"), "link_id", 2003),
                                                of("image", store().media("media/shelf-five-1.png"), "link_id", 2004))))))))));
        post("api/get-products-manufactures", model("com.raldarel.melsalia.data.model.home.SubCategoryResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            String cat = str(b, "category_id");
            List<JsonObject> all = store().searchSuppliers(str(b, "search"), cat, str(b, "state"));
            JsonObject o = ok("Manufacturers", "data", of("count", all.size(),
                    "manufactures", array(map(page(all, integer(b, "skip", 0), integer(b, "limit", 0)), x -> store().companyCard(x)))));
            JsonObject category = store().category(cat);
            o.add("info", of("product_manufacture", category == null ? "Manufacturers" : str(category, "name") + " manufacturers"));
            return o;
        });

        // ---- search, listing and filters -------------------------------------------------
        post("api/search-filter-product-list", model("com.raldarel.melsalia.data.model.newdesign.FilteredProductListResponse"), REQUIRED, CatalogRoutes::searchFilter);
        post("api/fetch-company-list", model("com.raldarel.melsalia.data.model.newdesign.CompaniesListNewResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("app.model.CompanyListRequest"));
            List<JsonObject> all = store().searchSuppliers(str(b, "search"), str(b, "category_id"), null);
            sortSuppliers(all, str(b, "sort_column"), str(b, "sort_by"));
            JsonObject o = ok("Suppliers", "data", array(map(page(all, integer(b, "skip", 0), integer(b, "limit", 0)), x -> store().companyCard(x))));
            o.addProperty("total", all.size());
            return o;
        });
        // app.model.ProductSearchRequest and the filter node class are not in the build yet:
        // both are read and written by their JSON names.
        post("api/v2/category-filters", model("app.model.ApiResponse"), REQUIRED, CatalogRoutes::categoryFilters);
        post("api/v2/get-group-products", model("app.model.ProductsResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("app.model.ProductSearchRequest2"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : search(b)) {
                if (str(b, "group_id").isEmpty() || str(p, "group_id").equals(str(b, "group_id"))) {
                    all.add(p);
                }
            }
            JsonObject o = ok("Products", "data", items(page(all, integer(b, "skip", 0), integer(b, "limit", 0)), c.userId()));
            o.addProperty("product_count", all.size());
            return o;
        });
        post("api/v2/get-my-saved-products", model("app.model.ProductListResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("app.model.ProductSearchRequest2"));
            List<JsonObject> all = new ArrayList<>();
            synchronized (store()) {
                for (String id : store().savedProducts.getOrDefault(c.userId(), List.of())) {
                    JsonObject p = store().product(id);
                    if (p != null && (str(b, "keyword").isEmpty() || store().matches(p, str(b, "keyword").toLowerCase(Locale.ROOT)))) {
                        all.add(p);
                    }
                }
            }
            JsonObject o = ok("Saved products", "data", items(page(all, integer(b, "skip", 0), integer(b, "limit", 0)), c.userId()));
            o.addProperty("product_count", all.size());
            return o;
        });
        post("api/v2/save-product", model("app.model.StatusResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("app.model.ProductRef"));
            String id = str(b, "prod_id");
            if (store().product(id) == null) {
                throw bad("Product not found");
            }
            boolean save = integer(b, "type", 1) == 1;
            synchronized (store()) {
                List<String> saved = store().savedProducts.computeIfAbsent(c.userId(), k -> new ArrayList<>());
                saved.remove(id);
                if (save) {
                    saved.add(0, id);
                }
            }
            return ok(save ? "Product saved" : "Product removed from saved");
        });
        get("api/v2/search-history", model("search.model.SearchHistoryResponse"), REQUIRED, c -> {
            JsonArray results = new JsonArray();
            synchronized (store()) {
                List<String> h = store().searchHistory.getOrDefault(c.userId(), List.of());
                for (int i = 0; i < h.size(); i++) {
                    results.add(of("id", i + 1, "search_key", h.get(i)));
                }
            }
            return ok("Search history", "data", of("recommendations", arr(store().seed, "search_recommendations"), "search_results", results));
        });
        post("api/v2/delete-search-history", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            String id = str(c.json(), "id");
            synchronized (store()) {
                List<String> h = store().searchHistory.computeIfAbsent(c.userId(), k -> new ArrayList<>());
                if (id.isEmpty() || id.equals("all")) {
                    h.clear();
                } else {
                    int i = integer(c.json(), "id", 0) - 1;
                    if (i < 0 || i >= h.size()) {
                        throw bad("Search entry not found");
                    }
                    h.remove(i);
                }
            }
            return ok("Search history deleted");
        });
        // data is a list of suggestions {id, name, type} (app.model.CategoryListResponse, as the search screen reads it).
        post("api/v2/search-product-keyword", model("app.model.CategoryListResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("app.model.SellerSearchRequest"));
            String kw = str(b, "keyword").trim().toLowerCase(Locale.ROOT);
            JsonArray out = new JsonArray();
            if (!kw.isEmpty()) {
                for (JsonObject cat : store().categories) {
                    if (str(cat, "name").toLowerCase(Locale.ROOT).contains(kw)) {
                        out.add(of("id", str(cat, "id"), "name", str(cat, "name"), "type", "category", "category_id", str(cat, "id")));
                    }
                }
                for (JsonObject p : store().searchProducts(kw, str(b, "category_id"), null, str(b, "seller_id"), null, null, null)) {
                    out.add(of("id", str(p, "id"), "name", str(p, "name"), "type", "product", "category_id", str(p, "category_id")));
                }
                if (!"product".equals(str(b, "type"))) {
                    for (JsonObject s : store().searchSuppliers(kw, null, null)) {
                        out.add(of("id", str(s, "id"), "name", str(s, "name"), "type", "supplier", "category_id", ""));
                    }
                }
            }
            return ok("Suggestions", "data", out);
        });

        // ---- product and company pages --------------------------------------------------
        post("api/fetch-product-details-v3", model("com.raldarel.melsalia.data.model.productdetails.ProductDetailsResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("com.raldarel.melsalia.data.model.newdesign.ProductViewRequest"));
            JsonObject p = store().product(str(b, "product_id"));
            if (p == null) {
                throw bad("Product not found");
            }
            return ok("Product details", "data", productDetails(p, c.userId()));
        });
        post("api/you-may-also-like", model("com.raldarel.melsalia.data.model.newdesign.CompanyInfoResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("com.raldarel.melsalia.data.model.newdesign.ProductListRequest"));
            JsonObject p = store().product(str(b, "product_id"));
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject q : store().products) {
                if (p != null && q != p && store().inCategory(str(q, "category_id"), str(store().category(str(p, "category_id")), "parent"))) {
                    all.add(q);
                }
            }
            return ok("You may also like", "data", section("You may also like", all, b, c.userId()));
        });
        post("api/supplier-similar-discover-hot-products", model("com.raldarel.melsalia.data.model.newdesign.ProductSectionResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("com.raldarel.melsalia.data.model.newdesign.ProductListRequest"));
            JsonObject p = store().product(str(b, "product_id"));
            String seller = p != null ? str(p, "seller_id") : str(b, "seller_id");
            List<JsonObject> same = new ArrayList<>();
            List<JsonObject> similar = new ArrayList<>();
            for (JsonObject q : store().products) {
                if (q == p) {
                    continue;
                }
                if (str(q, "seller_id").equals(seller)) {
                    same.add(q);
                } else if (p != null && str(q, "category_id").equals(str(p, "category_id"))) {
                    similar.add(q);
                }
            }
            List<JsonObject> hot = new ArrayList<>(store().products);
            hot.sort(Comparator.comparingDouble((JsonObject q) -> BackendStore.num(str(q, "reviews"))).reversed());
            JsonArray sections = new JsonArray();
            sections.add(section("More from this supplier", same, b, c.userId()));
            sections.add(section("Similar products", similar, b, c.userId()));
            sections.add(section("Hot products", hot, b, c.userId()));
            return ok("Sections", "data", sections);
        });
        get("api/v2/fetch-seller-account-details", model("app.company2.CompanyResponse"), REQUIRED, c -> {
            JsonObject s = supplier(c.query("seller_user_id"));
            return ok("Seller details", "data", sellerDetails(s, c.userId()));
        });
        post("api/v2/get-company-home-api", model("app.model.CompanyFiltersResponse"), REQUIRED, c -> companyHome(c, c.body(model("app.model.ProductSearchRequest2"))));
        post("api/v2/get-company-profile-api", model("app.model.CompanyProfileRes"), REQUIRED, c -> {
            JsonObject s = supplier(str(c.body(model("app.model.ProductSearchRequest2")), "seller_id"));
            JsonObject contact = obj(s, "contact");
            return ok("Company profile", "data", of(
                    "get_about_company_dt", of("seller_company_name", str(s, "name"), "seller_company_description", str(s, "desc")),
                    "get_contact_company_dt", of("ind_head_office", str(contact, "address"), "ind_reg_off", str(contact, "address"),
                            "ind_bran_off", "", "global_head_office", ""),
                    "get_team_company_dt", new JsonArray(),
                    "business_certificates", new JsonArray()));
        });
        // Three BuyerApi methods read this one path into CompanyFiltersResponse or
        // SingleDataResponse; the reply carries what both map.
        post("api/v2/category-group-based-select", model("app.model.CompanyFiltersResponse"), REQUIRED, c -> {
            c.replyAs = new Class<?>[]{model("app.model.CompanyFiltersResponse"), model("app.model.SingleDataResponse")};
            JsonObject b = c.json();
            JsonObject o = companyHome(c, b);
            List<JsonObject> all = new ArrayList<>();
            for (JsonObject p : search(b)) {
                if (str(b, "group_id").isEmpty() || str(p, "group_id").equals(str(b, "group_id"))) {
                    all.add(p);
                }
            }
            JsonObject data = o.getAsJsonObject("data");
            data.addProperty("count", all.size());
            data.add("products", items(page(all, integer(b, "skip", 0), integer(b, "limit", 0)), c.userId()));
            return o;
        });

        // ---- rankings ---------------------------------------------------------------------
        post("api/fetch-ranking-company-data", model("com.raldarel.melsalia.data.model.newdesign.CompaniesListNewResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            List<JsonObject> all = store().searchSuppliers("", str(b, "category_id"), null);
            sortSuppliers(all, "rating", "desc");
            JsonObject o = ok("Top suppliers", "data", array(map(page(all, integer(b, "skip", 0), integer(b, "limit", 0)), x -> store().companyCard(x))));
            o.addProperty("total", all.size());
            return o;
        });
        // Ranked product cards; the ranking list (app.home.model.ProductListResponse) has them under data.products.
        for (String path : new String[]{"api/fetch-ranking-product-data", "api/fetch-ranking-product-list"}) {
            boolean list = path.endsWith("list");
            post(path, model(list ? "app.home.model.ProductListResponse"
                    : "app.home.model.CategoryListResponse"), REQUIRED, c -> {
                JsonObject b = c.json();
                List<JsonObject> all = store().searchProducts("", str(b, "category_id"), null, null, null, null, null);
                all.sort(Comparator.comparingDouble((JsonObject q) -> BackendStore.num(str(q, "rating")) * 1000 + BackendStore.num(str(q, "reviews"))).reversed());
                JsonArray cards = cards(page(all, integer(b, "skip", 0), integer(b, "limit", 0)), c.userId());
                JsonObject data = new JsonObject();
                data.add("products", cards);
                // The ranking data (CategoryListResponse) groups them under their category.
                JsonObject cat = store().category(str(b, "category_id"));
                JsonObject o = ok("Top products", "data", list ? data : array(List.of(of("cat_id", cat == null ? 0 : (int) BackendStore.num(str(cat, "id")),
                        "cat_name", cat == null ? "" : str(cat, "name"), "products", cards))));
                o.addProperty(list ? "total_products" : "total", all.size());
                return o;
            });
        }
        post("api/fetch-ranking-product-details", model("app.product.model.RankingDetailsResponse"), REQUIRED, c -> {
            JsonObject p = store().product(str(c.json(), "product_id"));
            if (p == null) {
                throw bad("Product not found");
            }
            return ok("Ranking details", "data", store().productCard(p, c.userId()));
        });
        // The banner of a ranking type (TopRankingCatActivity) and the categories under category_id
        // (the main categories without one), one page each (BannerResponse).
        post("api/fetch-ranking-company-details", model("app.home.model.BannerResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            JsonObject cat = store().category(str(b, "category_id"));
            return ok("Ranking details", "data", of("banner", of("title", cat == null ? "All categories" : str(cat, "name"),
                    "desc", "", "tag", str(b, "type"), "banner", ""),
                    "categories", array(map(store().children(cat == null ? "" : str(cat, "id")), x -> of("pk_id", (int) BackendStore.num(str(x, "id")), "cat_name", str(x, "name"))))));
        });
    }

    // ---- handlers too long for a lambda ---------------------------------------------------

    /**
     * Products or suppliers by keyword, category, filters and page. type "supplier"/"company"
     * answers as CompaniesListNewResponse, otherwise as the product list (FilteredProductsResponse
     * is not in the build yet: data, product_count and recommendations by their JSON names).
     */
    private static JsonObject searchFilter(BackendServer.Call c) {
        JsonObject b = c.body(model("app.model.ProductSearchRequest2"));
        String type = str(b, "type").toLowerCase(Locale.ROOT);
        String kw = keyword(b);
        if (!kw.isEmpty() && integer(b, "skip", 0) == 0) {
            synchronized (store()) {
                List<String> h = store().searchHistory.computeIfAbsent(c.userId(), k -> new ArrayList<>());
                h.remove(kw);
                h.add(0, kw);
            }
        }
        int skip = integer(b, "skip", 0);
        int limit = integer(b, "limit", 0);
        if (type.startsWith("supplier") || type.startsWith("company") || type.startsWith("seller")) {
            c.replyAs = new Class<?>[]{model("com.raldarel.melsalia.data.model.newdesign.CompaniesListNewResponse")};
            List<JsonObject> all = store().searchSuppliers(kw, str(b, "category_id"), null);
            sortSuppliers(all, str(b, "sort_column"), str(b, "sort_by"));
            JsonObject o = ok("Suppliers", "data", array(map(page(all, skip, limit), x -> store().companyCard(x))));
            o.addProperty("total", all.size());
            return o;
        }
        List<JsonObject> all = search(b);
        JsonObject o = ok(all.isEmpty() ? "No products found" : "Products", "data", cards(page(all, skip, limit), c.userId()));
        o.addProperty("product_count", all.size());
        if (all.isEmpty()) {
            List<JsonObject> rec = new ArrayList<>(store().products);
            rec.sort(Comparator.comparingDouble((JsonObject q) -> BackendStore.num(str(q, "reviews"))).reversed());
            o.add("recommendations", cards(page(rec, 0, 6), c.userId()));
        }
        return o;
    }

    /** Filter tree (CategoryNode shape): the sub-categories and each filter with its options. */
    private static JsonObject categoryFilters(BackendServer.Call c) {
        JsonObject b = c.json();
        String catId = str(b, "category_id").isEmpty() ? str(b, "categoryId") : str(b, "category_id");
        List<JsonObject> base = store().searchProducts(keyword(b), catId, null, null, null, null, null);
        JsonArray cats = new JsonArray();
        for (JsonObject sub : store().children(catId)) {
            int n = 0;
            for (JsonObject p : base) {
                n += store().inCategory(str(p, "category_id"), str(sub, "id")) ? 1 : 0;
            }
            cats.add(node(str(sub, "id"), str(sub, "name"), 1, catId, n, null));
        }
        JsonArray filters = new JsonArray();
        for (JsonElement e : arr(store().seed, "filters")) {
            JsonObject f = e.getAsJsonObject();
            JsonArray options = new JsonArray();
            for (JsonElement oe : arr(f, "options")) {
                JsonObject opt = oe.getAsJsonObject();
                int n = 0;
                for (JsonObject p : base) {
                    for (JsonElement has : arr(p, "filter_options")) {
                        n += has.getAsString().equals(str(opt, "id")) ? 1 : 0;
                    }
                }
                if (n > 0) {
                    options.add(node(str(opt, "id"), str(opt, "name"), 0, str(f, "id"), n, null));
                }
            }
            if (options.size() > 0) {
                filters.add(node(str(f, "id"), str(f, "name"), 0, "0", base.size(), options));
            }
        }
        JsonObject cat = store().category(catId);
        return ok("Filters", "data", of("categories", cats, "filter_data", filters,
                "category_details", of("pk_id", catId, "cat_name", cat == null ? "" : str(cat, "name"), "total_count", base.size())));
    }

    private static JsonObject node(String id, String text, int isCategory, String parent, int count, JsonArray children) {
        return of("id", id, "display_text", text, "is_category", isCategory, "parent_id", (int) BackendStore.num(parent),
                "product_count", count, "select", "multi", "children", children);
    }

    private static JsonObject companyHome(BackendServer.Call c, JsonObject b) throws BackendServer.Failure {
        JsonObject s = supplier(str(b, "seller_id"));
        List<JsonObject> products = store().productsOf(str(s, "id"));
        JsonArray cats = new JsonArray();
        List<String> seen = new ArrayList<>();
        for (JsonObject p : products) {
            JsonObject cat = store().category(str(p, "category_id"));
            if (cat != null && !seen.contains(str(cat, "id"))) {
                seen.add(str(cat, "id"));
                cats.add(of("pk_id", Integer.parseInt(str(cat, "id")), "cat_name", str(cat, "name"), "cat_desc", "", "cat_img", store().media(str(cat, "image"))));
            }
        }
        JsonArray filters = new JsonArray();
        filters.add(of("key", "all", "val", "All products", "is_selected", true));
        filters.add(of("key", "customizable", "val", "Customisable", "is_selected", false));
        JsonObject o = ok("Company home", "company_category_list", cats);
        o.add("filters", filters);
        JsonObject profile = of("pk_seller_account_id", str(s, "account_id"), "fk_seller_id", str(s, "id"),
                "admin_user_company_name", str(s, "name"), "admin_user_name", str(obj(s, "contact"), "name"),
                "seller_company_id", str(s, "company_id"), "seller_company_name", str(s, "name"),
                "seller_company_logo", store().media(str(s, "logo")), "state_name", str(s, "state"),
                "seller_shared_url", store().baseUrl + "supplier/" + str(s, "id"), "buyer_seller_status", 0,
                "rating_count", (long) BackendStore.num(str(s, "reviews")), "connect_count", connectCount(str(s, "company_id")),
                "get_company_productList", items(products, c.userId()));
        o.add("data", profile);
        return o;
    }

    private static int connectCount(String companyId) {
        int n = 0;
        synchronized (store()) {
            for (JsonObject k : store().connects) {
                n += str(k, "company_id").equals(companyId) ? 1 : 0;
            }
        }
        return n;
    }

    /** ProductFullDetails of one product. */
    private static JsonObject productDetails(JsonObject p, String userId) {
        JsonObject s = store().supplier(str(p, "seller_id"));
        boolean saved;
        synchronized (store()) {
            saved = store().savedProducts.getOrDefault(userId, List.of()).contains(str(p, "id"));
        }
        JsonObject details = of("id", str(p, "id"), "name", str(p, "name"), "category_id", str(p, "category_id"),
                "seller_id", str(p, "seller_id"), "account_id", str(s, "account_id"), "price", str(p, "price"),
                "discount", str(p, "discount"), "unit_type", str(p, "unit"), "quantity", (int) BackendStore.num(str(p, "min_qty")),
                "description", str(p, "description"), "details", str(p, "description"), "keywords", str(p, "keywords"),
                "image", store().media(BackendStore.firstImage(p)), "experience", str(s, "experience"),
                "verified", str(s, "verified"), "is_verified", (int) BackendStore.num(str(s, "verified")),
                "customize_offered", (int) BackendStore.num(str(p, "customizable")), "is_saved_product", saved ? 1 : 0,
                "is_liked", 0, "likes", 0, "status", 1, "buyer_seller_status", 0, "connect_count", connectCount(str(s, "company_id")),
                "shared_url", store().baseUrl + "product/" + str(p, "id"), "flag", "", "list_item_type", 0, "is_checked", false);
        JsonArray bullets = new JsonArray();
        JsonArray keys = new JsonArray();
        JsonArray values = new JsonArray();
        for (Map.Entry<String, JsonElement> a : obj(p, "attributes").entrySet()) {
            bullets.add(a.getKey() + ": " + a.getValue().getAsString());
            keys.add(a.getKey());
            values.add(a.getValue().getAsString());
        }
        details.add("bullet_points", bullets);
        JsonArray images = new JsonArray();
        JsonArray media = new JsonArray();
        for (JsonElement e : arr(p, "images")) {
            images.add(store().media(e.getAsString()));
            media.add(of("url", store().media(e.getAsString()), "type", "image"));
        }
        // ProductImages stands in the source twice (Kotlin with JSON names, Java without);
        // both spellings are sent and the one in the build keeps its own.
        JsonObject allImages = of("original_images", images, "compress_images", images, "orginalImages", images, "compressedImages", images);
        // Each combination of variation values (ids joined by commas) is a product of its own; the
        // values of the combination that is this product go out selected.
        JsonArray combinations = new JsonArray();
        List<String> selected = new ArrayList<>();
        for (JsonElement e : arr(p, "combinations")) {
            JsonObject k = e.getAsJsonObject();
            combinations.add(of("combination_id", str(k, "combination_id"), "product_id", str(k, "product_id"),
                    "status", store().product(str(k, "product_id")) != null));
            if (str(k, "product_id").equals(str(p, "id"))) {
                selected.addAll(List.of(str(k, "combination_id").split(",")));
            }
        }
        JsonArray variations = new JsonArray();
        for (JsonElement e : arr(p, "variations")) {
            JsonObject v = e.getAsJsonObject().deepCopy();
            for (JsonElement o : arr(v, "variation")) {
                o.getAsJsonObject().addProperty("variation_id", str(o.getAsJsonObject(), "id"));
                o.getAsJsonObject().addProperty("is_active", true);
                o.getAsJsonObject().addProperty("selected", selected.contains(str(o.getAsJsonObject(), "id")));
            }
            variations.add(v);
        }
        List<JsonObject> others = new ArrayList<>();
        for (JsonObject q : store().products) {
            if (q != p && str(q, "category_id").equals(str(p, "category_id")) && !str(q, "seller_id").equals(str(p, "seller_id"))) {
                others.add(q);
            }
        }
        JsonObject company = of("sellerId", str(s, "id"), "companyId", str(s, "company_id"), "companyName", str(s, "name"),
                "sellerName", str(obj(s, "contact"), "name"), "sellerCompanyLogo", store().media(str(s, "logo")),
                "rating", (int) BackendStore.num(str(s, "rating")), "connects", connectCount(str(s, "company_id")),
                "leadTime", "7-14 days", "sellerSharedUrl", store().baseUrl + "supplier/" + str(s, "id"), "analytics", new JsonArray());
        return of("product_details", details, "product_all_images", allImages, "product_all_media", media,
                "price_list", arr(p, "price_list"), "key_attributes", of("keys", keys, "values", values),
                "company_details", company, "variations", variations, "all_variations_combinations", combinations,
                "other_suppliers", cards(others, userId), "product_reviews", new JsonArray());
    }

    /** company2.CompanyDetails of a supplier, contacts included. */
    private static JsonObject sellerDetails(JsonObject s, String userId) {
        JsonObject contact = obj(s, "contact");
        boolean fav = false;
        // A buyer who has sent this supplier an enquiry or connected with it is offered the call/chat sheet.
        boolean known = false;
        synchronized (store()) {
            for (JsonObject f : store().folders(userId)) {
                for (JsonElement e : arr(f, "suppliers")) {
                    fav |= str(e.getAsJsonObject(), "id").equals(str(s, "id"));
                }
            }
            for (JsonObject k : store().enquiries) {
                known |= str(k, "user_id").equals(userId) && str(k, "company_id").equals(str(s, "company_id"));
            }
            for (JsonObject k : store().connects) {
                known |= str(k, "user_id").equals(userId) && str(k, "company_id").equals(str(s, "company_id"));
            }
        }
        JsonObject basic = of("seller_user_id", Integer.parseInt(str(s, "id")), "seller_user_name", str(contact, "name"),
                "seller_role", str(contact, "designation"), "seller_profile_image", store().media(str(s, "logo")),
                "experience_years", str(s, "experience"), "shared_url", store().baseUrl + "supplier/" + str(s, "id"),
                "is_favourite", fav ? "1" : "0", "buyer_seller_status", known ? "1" : "0");
        JsonArray contactSections = new JsonArray();
        contactSections.add(of("title", "Contact", "details", keyValues("Name", str(contact, "name"), "Designation", str(contact, "designation"),
                "Mobile", str(contact, "phone"), "Email", str(contact, "email"), "Address", str(contact, "address"))));
        JsonArray profileSections = new JsonArray();
        profileSections.add(of("title", "Business", "details", keyValues("Business type", str(s, "type"), "Main products", str(s, "main_products"),
                "Employees", str(s, "employee_size"), "Annual turnover", str(s, "annual_turnover"))));
        JsonObject profile = of("seller_company_id", Integer.parseInt(str(s, "company_id")), "seller_company_name", str(s, "name"),
                "seller_company_logo", store().media(str(s, "logo")), "company_rating", (int) BackendStore.num(str(s, "rating")),
                "company_reviews", (int) BackendStore.num(str(s, "reviews")), "seller_business_type", str(s, "type"),
                "company_registration_date", str(s, "registered"), "employee_size", str(s, "employee_size"),
                "annual_turnover", str(s, "annual_turnover"), "main_products", str(s, "main_products"), "country", "India");
        return of("basic_details", basic, "contact", contactSections, "company_profile", profile, "company_profile_details", profileSections);
    }

    /** CompanyKeyValue rows (class not in the build yet): key and value. */
    private static JsonArray keyValues(String... kv) {
        JsonArray a = new JsonArray();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            a.add(of("key", kv[i], "value", kv[i + 1]));
        }
        return a;
    }

    private static JsonObject groupProducts(BackendServer.Call c, String seedKey, String listKey, String idKey, String requestKey) {
        JsonObject group = find(arr(obj(store().seed, seedKey), listKey), idKey, str(c.json(), requestKey));
        return homeProducts(c, group == null ? null : arr(group, "categories"));
    }

    /** HomeResponse: the categories of a room/school/class and their products, filtered by category_id. */
    private static JsonObject homeProducts(BackendServer.Call c, JsonArray categoryIds) {
        JsonObject b = c.json();
        List<JsonObject> all = new ArrayList<>();
        JsonArray cats = new JsonArray();
        for (JsonElement e : categoryIds == null ? new JsonArray() : categoryIds) {
            JsonObject cat = store().category(e.getAsString());
            cats.add(of("pk_id", Integer.parseInt(str(cat, "id")), "cat_name", str(cat, "name")));
            if (str(b, "category_id").isEmpty() || str(b, "category_id").equals(str(cat, "id"))) {
                all.addAll(store().searchProducts(str(b, "search"), str(cat, "id"), null, null, null, null, null));
            }
        }
        JsonObject o = ok("Products", "data", of("categories", cats,
                "products", cards(page(all, integer(b, "skip", 0), integer(b, "limit", 0)), c.userId())));
        o.addProperty("count", all.size());
        return o;
    }

    // ---- small helpers ------------------------------------------------------------------

    interface Fn {
        JsonObject apply(JsonObject o);
    }

    static List<JsonObject> map(List<JsonObject> in, Fn f) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject o : in) {
            out.add(f.apply(o));
        }
        return out;
    }

    static JsonArray cards(List<JsonObject> products, String userId) {
        return array(map(products, p -> store().productCard(p, userId)));
    }

    static JsonArray items(List<JsonObject> products, String userId) {
        return array(map(products, p -> store().productItem(p, userId)));
    }

    private static JsonObject section(String name, List<JsonObject> all, JsonObject b, String userId) {
        return of("name", name, "count", all.size(),
                "products", cards(page(all, integer(b, "skip", 0), integer(b, "limit", 0)), userId));
    }

    private static String keyword(JsonObject b) {
        return (str(b, "keyword").isEmpty() ? str(b, "search") : str(b, "keyword")).trim();
    }

    /** Products for a ProductSearchRequest2-shaped body. */
    static List<JsonObject> search(JsonObject b) {
        List<String> options = new ArrayList<>();
        for (JsonElement e : arr(b, "filters")) {
            String opt = str(e.getAsJsonObject(), "filter_option_id");
            if (!opt.isEmpty()) {
                options.add(opt);
            }
        }
        return store().searchProducts(keyword(b), str(b, "category_id"), options, str(b, "seller_id"),
                str(b, "customizable"), str(b, "sort_column"), str(b, "sort_by"));
    }

    private static void sortSuppliers(List<JsonObject> all, String column, String by) {
        if (column != null && (column.contains("rating") || column.contains("rank"))) {
            Comparator<JsonObject> cmp = Comparator.comparingDouble(s -> BackendStore.num(str(s, "rating")) * 1000 + BackendStore.num(str(s, "reviews")));
            all.sort("asc".equalsIgnoreCase(by) ? cmp : cmp.reversed());
        } else if (column != null && column.contains("name")) {
            Comparator<JsonObject> cmp = Comparator.comparing(s -> str(s, "name"));
            all.sort("desc".equalsIgnoreCase(by) ? cmp.reversed() : cmp);
        }
    }

    private static JsonArray tiles(String flag) {
        JsonArray out = new JsonArray();
        for (JsonObject s : store().suppliers) {
            if (s.has(flag) && s.get(flag).getAsBoolean()) {
                out.add(store().sellerTile(s));
            }
        }
        return out;
    }

    private static List<JsonObject> leaves(String under) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : store().categories) {
            if (store().children(str(c, "id")).isEmpty() && (under == null || under.isEmpty() || store().inCategory(str(c, "id"), under))) {
                out.add(c);
            }
        }
        return out;
    }

    private static JsonObject category(String id) throws BackendServer.Failure {
        JsonObject c = store().category(id);
        if (c == null) {
            throw bad("Category not found");
        }
        return c;
    }

    private static JsonObject supplier(String id) throws BackendServer.Failure {
        JsonObject s = store().supplier(id);
        if (s == null) {
            throw bad("Supplier not found");
        }
        return s;
    }

    private static JsonObject roomInfo(JsonObject r) {
        return of("pk_room_id", r.get("pk_room_id"), "room_name", str(r, "room_name"), "description", str(r, "description"), "is_selected", false);
    }

    private static JsonObject mainRoom(String id) {
        return find(arr(obj(store().seed, "rooms"), "main_rooms"), "pk_room_id", id);
    }

    private static JsonObject subRoom(String id) {
        for (JsonElement e : arr(obj(store().seed, "rooms"), "main_rooms")) {
            JsonObject s = find(arr(e.getAsJsonObject(), "sub_rooms"), "pk_sub_id", id);
            if (s != null) {
                return s;
            }
        }
        return null;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (value == null || value.isEmpty()) {
            return null;
        }
        for (JsonElement e : list) {
            if (str(e.getAsJsonObject(), key).equals(value)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
