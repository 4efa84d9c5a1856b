package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;
import javax.imageio.ImageIO;

/**
 * A stand-in for the app's backend: its data. Everything lives in memory, seeded at start from
 * one JSON file (stubs/backend/seed.json, or the file named by the system property
 * backend.seed). What requests post is kept here and read back by later requests.
 *
 * Catalogue records are kept in one plain form each (category, product, supplier) and turned into
 * the several shapes the app's models read (ProductListNewModel, ProductItem, CompanyProduct ...)
 * by the projections below. Field names there are the JSON names of those models.
 */
final class BackendStore {

    /** A small grey PNG made with ImageIO (so image loaders can decode it), served for every media/ path of the seed. */
    static final byte[] PLACEHOLDER_PNG = solidPng(16, 16, 0xE0E0E0);

    private static byte[] solidPng(int width, int height, int rgb) {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                image.setRGB(x, y, rgb);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try {
            ImageIO.write(image, "png", out);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return out.toByteArray();
    }

    static final class Upload {
        final String contentType;
        final byte[] data;
        final String name;

        Upload(String name, String contentType, byte[] data) {
            this.name = name;
            this.contentType = contentType;
            this.data = data;
        }
    }

    final JsonObject seed;
    final String baseUrl;
    private final SecureRandom random = new SecureRandom();
    private final AtomicInteger ids = new AtomicInteger(9000);

    final List<JsonObject> users = new ArrayList<>();
    final Map<String, String> passwords = new HashMap<>();
    private final Map<String, String> tokens = new HashMap<>();
    private final Map<String, String> otps = new HashMap<>();
    final List<JsonObject> categories = new ArrayList<>();
    final List<JsonObject> products = new ArrayList<>();
    final List<JsonObject> suppliers = new ArrayList<>();
    private final Map<String, Upload> uploads = new HashMap<>();

    /** Per-user records, keyed by pk_mobile_user_id. */
    final Map<String, List<JsonObject>> folders = new HashMap<>();
    final Map<String, List<String>> savedProducts = new HashMap<>();
    final Map<String, List<String>> searchHistory = new HashMap<>();
    final Map<String, List<JsonObject>> notifications = new HashMap<>();
    final Map<String, JsonObject> profiles = new HashMap<>();
    final Map<String, JsonObject> schoolProfiles = new HashMap<>();
    final Map<String, JsonObject> storyState = new HashMap<>();
    final Map<String, JsonObject> deleteRequests = new HashMap<>();

    /** Records of what was posted, in order. */
    final List<JsonObject> enquiries = new ArrayList<>();
    final List<JsonObject> rfqs = new ArrayList<>();
    final List<JsonObject> quotes = new ArrayList<>();
    final List<JsonObject> connects = new ArrayList<>();
    final List<JsonObject> chatList = new ArrayList<>();
    final List<JsonObject> pushes = new ArrayList<>();
    final List<JsonObject> fcmTokens = new ArrayList<>();
    final List<JsonObject> feedback = new ArrayList<>();
    final List<JsonObject> tickets = new ArrayList<>();
    final List<JsonObject> appDownloads = new ArrayList<>();
    final List<JsonObject> calls = new ArrayList<>();
    final List<JsonObject> sharedFolders = new ArrayList<>();

    private BackendStore(JsonObject seed, String baseUrl) {
        this.seed = seed;
        this.baseUrl = baseUrl;
        for (JsonElement e : arr(seed, "categories")) {
            categories.add(e.getAsJsonObject());
        }
        for (JsonElement e : arr(seed, "products")) {
            products.add(e.getAsJsonObject());
        }
        for (JsonElement e : arr(seed, "suppliers")) {
            suppliers.add(e.getAsJsonObject());
        }
        for (JsonElement e : arr(seed, "quotes")) {
            quotes.add(e.getAsJsonObject().deepCopy());
        }
        for (JsonElement e : arr(seed, "users")) {
            JsonObject u = e.getAsJsonObject().deepCopy();
            String password = str(u, "password");
            u.remove("password");
            // The seed's school profile of the user (get-school-profile's sections), kept apart from the account.
            JsonElement school = u.remove("school_profile");
            JsonObject account = newAccount(str(u, "mob_email"), str(u, "mob_user_phone"));
            for (Map.Entry<String, JsonElement> f : u.entrySet()) {
                account.add(f.getKey(), f.getValue());
            }
            users.add(account);
            passwords.put(str(account, "pk_mobile_user_id"), password);
            if (school != null) {
                schoolProfiles.put(str(account, "pk_mobile_user_id"), school.getAsJsonObject());
            }
            ids.set(Math.max(ids.get(), Integer.parseInt(str(account, "pk_mobile_user_id"))));
        }
    }

    /** Reads the seed file: -Dbackend.seed, else stubs/backend/seed.json, else the class path. */
    static BackendStore load(String baseUrl) throws IOException {
        String named = System.getProperty("backend.seed");
        File file = new File(named != null ? named : "stubs/backend/seed.json");
        if (file.isFile()) {
            return new BackendStore(JsonParser.parseString(Files.readString(file.toPath())).getAsJsonObject(), baseUrl);
        }
        try (InputStream in = BackendStore.class.getResourceAsStream("/backend/seed.json")) {
            if (in == null) {
                throw new IOException("seed file not found: " + file.getAbsolutePath());
            }
            try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                return new BackendStore(JsonParser.parseReader(r).getAsJsonObject(), baseUrl);
            }
        }
    }

    // ---- users, OTPs and tokens ----------------------------------------------------------

    synchronized JsonObject findUser(String mobileOrEmail) {
        if (mobileOrEmail == null || mobileOrEmail.isEmpty()) {
            return null;
        }
        for (JsonObject u : users) {
            if (mobileOrEmail.equalsIgnoreCase(str(u, "mob_email")) || mobileOrEmail.equals(str(u, "mob_user_phone"))) {
                return u;
            }
        }
        return null;
    }

    synchronized JsonObject userById(String id) {
        for (JsonObject u : users) {
            if (str(u, "pk_mobile_user_id").equals(id)) {
                return u;
            }
        }
        return null;
    }

    /** A new account record in the UserAccount shape, not yet through sign-up. */
    JsonObject newAccount(String email, String phone) {
        JsonObject u = new JsonObject();
        u.addProperty("pk_mobile_user_id", String.valueOf(ids.incrementAndGet()));
        u.addProperty("account_id", "");
        u.addProperty("mob_first_name", "");
        u.addProperty("mob_last_name", "");
        u.addProperty("mob_email", email == null ? "" : email);
        u.addProperty("mob_user_phone", phone == null ? "" : phone);
        u.addProperty("user_pincode", "");
        u.addProperty("mob_user_school_name", "");
        u.addProperty("mob_user_avatar", "");
        u.addProperty("is_email_verified", "0");
        u.addProperty("seniority_level", "");
        u.addProperty("signup_step", "name");
        u.addProperty("current_signup_step", 1);
        u.addProperty("sigup_process_completed", "false");
        u.addProperty("accept_terms", "false");
        u.addProperty("company_id", "");
        // The splash runs its version check on the user's app_info and stops without it.
        u.add("app_info", seed.get("app_version").deepCopy());
        JsonObject agent = obj(seed, "support_agent").deepCopy();
        agent.addProperty("assist_user_photo", media(str(agent, "assist_user_photo")));
        u.add("assignee_info", agent);
        return u;
    }

    synchronized JsonObject createUser(String flag, String mobileOrEmail) {
        boolean email = "email".equals(flag) || mobileOrEmail.contains("@");
        JsonObject u = newAccount(email ? mobileOrEmail : "", email ? "" : mobileOrEmail);
        users.add(u);
        return u;
    }

    /** Makes an OTP for a number or address and logs it: this is where the SMS would go. */
    synchronized String sendOtp(String mobileOrEmail) {
        String code = String.format(Locale.ROOT, "%04d", random.nextInt(10000));
        otps.put(mobileOrEmail.toLowerCase(Locale.ROOT), code);
        BackendServer.log("OTP for " + mobileOrEmail + ": " + code);
        return code;
    }

    synchronized String lastOtp(String mobileOrEmail) {
        return mobileOrEmail == null ? null : otps.get(mobileOrEmail.toLowerCase(Locale.ROOT));
    }

    /** True when the code matches the last one sent; a matched code is used up. */
    synchronized boolean checkOtp(String mobileOrEmail, String code) {
        String key = mobileOrEmail == null ? "" : mobileOrEmail.toLowerCase(Locale.ROOT);
        String expected = otps.get(key);
        if (expected != null && expected.equals(code)) {
            otps.remove(key);
            return true;
        }
        return false;
    }

    synchronized String issueToken(JsonObject user) {
        byte[] b = new byte[24];
        random.nextBytes(b);
        String token = Base64.getUrlEncoder().withoutPadding().encodeToString(b);
        tokens.put(token, str(user, "pk_mobile_user_id"));
        return token;
    }

    synchronized void dropToken(String token) {
        tokens.remove(token);
    }

    synchronized JsonObject userForToken(String token) {
        String id = tokens.get(token);
        return id == null ? null : userById(id);
    }

    // ---- uploads ----------------------------------------------------------------------------

    /** Keeps an uploaded file and returns the URL it is served back at. */
    synchronized String keepUpload(BackendServer.Part part) {
        String id = nextId() + "-" + (part.filename == null ? "file" : part.filename.replaceAll("[^A-Za-z0-9._-]", "_"));
        uploads.put(id, new Upload(part.filename, part.contentType, part.data));
        return baseUrl + "uploads/" + id;
    }

    synchronized Upload upload(String id) {
        return uploads.get(id);
    }

    String nextId() {
        return String.valueOf(ids.incrementAndGet());
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ROOT).format(new Date());
    }

    /** A seed picture path made into a URL on this server. */
    String media(String path) {
        if (path == null || path.isEmpty() || path.startsWith("http")) {
            return path;
        }
        return baseUrl + path;
    }

    // ---- catalogue lookups ------------------------------------------------------------------

    JsonObject category(String id) {
        for (JsonObject c : categories) {
            if (str(c, "id").equals(id)) {
                return c;
            }
        }
        return null;
    }

    List<JsonObject> children(String parentId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : categories) {
            if (str(c, "parent").equals(parentId == null ? "" : parentId)) {
                out.add(c);
            }
        }
        return out;
    }

    /** True when category id is cat or one of its ancestors. */
    boolean inCategory(String catId, String ancestorId) {
        String id = catId;
        for (int guard = 0; id != null && !id.isEmpty() && guard < 10; guard++) {
            if (id.equals(ancestorId)) {
                return true;
            }
            JsonObject c = category(id);
            id = c == null ? null : str(c, "parent");
        }
        return false;
    }

    JsonObject product(String id) {
        for (JsonObject p : products) {
            if (str(p, "id").equals(id)) {
                return p;
            }
        }
        // A variant (another combination of a product's variation values) opens by its id; listings leave it out.
        for (JsonElement e : arr(seed, "variants")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A supplier by seller user id, seller account id or company id. */
    JsonObject supplier(String id) {
        if (id == null || id.isEmpty()) {
            return null;
        }
        for (JsonObject s : suppliers) {
            if (str(s, "id").equals(id) || str(s, "account_id").equals(id) || str(s, "company_id").equals(id)) {
                return s;
            }
        }
        return null;
    }

    List<JsonObject> productsOf(String sellerId) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject p : products) {
            if (str(p, "seller_id").equals(sellerId)) {
                out.add(p);
            }
        }
        return out;
    }

    /**
     * Products matching a search: keyword (name, keywords, description, category or supplier
     * name), category (the category or any below it), filter options (all must match), seller,
     * customisable, then sorted by the sort column and direction.
     */
    List<JsonObject> searchProducts(String keyword, String categoryId, List<String> filterOptions, String sellerId,
                                    String customizable, String sortColumn, String sortBy) {
        List<JsonObject> out = new ArrayList<>();
        String kw = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (JsonObject p : products) {
            if (!kw.isEmpty() && !matches(p, kw)) {
                continue;
            }
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals("0") && !inCategory(str(p, "category_id"), categoryId)) {
                continue;
            }
            if (sellerId != null && !sellerId.isEmpty() && !sellerId.equals("0") && !sellerId.equals(str(p, "seller_id"))
                    && (supplier(sellerId) == null || !str(supplier(sellerId), "id").equals(str(p, "seller_id")))) {
                continue;
            }
            if ("1".equals(customizable) && !"1".equals(str(p, "customizable"))) {
                continue;
            }
            if (filterOptions != null && !filterOptions.isEmpty()) {
                List<String> has = new ArrayList<>();
                for (JsonElement o : arr(p, "filter_options")) {
                    has.add(o.getAsString());
                }
                if (!has.containsAll(filterOptions)) {
                    continue;
                }
            }
            out.add(p);
        }
        if (sortColumn != null && sortColumn.toLowerCase(Locale.ROOT).contains("price")) {
            Comparator<JsonObject> byPrice = Comparator.comparingDouble(p -> num(str(p, "price")));
            out.sort("desc".equalsIgnoreCase(sortBy) ? byPrice.reversed() : byPrice);
        } else if (sortColumn != null && sortColumn.toLowerCase(Locale.ROOT).contains("name")) {
            Comparator<JsonObject> byName = Comparator.comparing(p -> str(p, "name"));
            out.sort("desc".equalsIgnoreCase(sortBy) ? byName.reversed() : byName);
        }
        return out;
    }

    boolean matches(JsonObject p, String kw) {
        JsonObject cat = category(str(p, "category_id"));
        JsonObject s = supplier(str(p, "seller_id"));
        String hay = (str(p, "name") + " " + str(p, "keywords") + " " + str(p, "description") + " "
                + (cat == null ? "" : str(cat, "name")) + " " + (s == null ? "" : str(s, "name"))).toLowerCase(Locale.ROOT);
        for (String word : kw.split("\\s+")) {
            if (!hay.contains(word)) {
                return false;
            }
        }
        return true;
    }

    List<JsonObject> searchSuppliers(String keyword, String categoryId, String state) {
        List<JsonObject> out = new ArrayList<>();
        String kw = keyword == null ? "" : keyword.trim().toLowerCase(Locale.ROOT);
        for (JsonObject s : suppliers) {
            if (!kw.isEmpty()) {
                boolean hit = (str(s, "name") + " " + str(s, "desc") + " " + str(s, "type")).toLowerCase(Locale.ROOT).contains(kw);
                for (JsonObject p : productsOf(str(s, "id"))) {
                    hit |= matches(p, kw);
                }
                if (!hit) {
                    continue;
                }
            }
            if (categoryId != null && !categoryId.isEmpty() && !categoryId.equals("0")) {
                boolean hit = false;
                for (JsonObject p : productsOf(str(s, "id"))) {
                    hit |= inCategory(str(p, "category_id"), categoryId);
                }
                if (!hit) {
                    continue;
                }
            }
            if (state != null && !state.isEmpty() && !state.equalsIgnoreCase(str(s, "state"))) {
                continue;
            }
            out.add(s);
        }
        return out;
    }

    /** One page of a list: skip and limit as the app sends them (limit 0 or absent = all). */
    static <T> List<T> page(List<T> all, int skip, int limit) {
        int from = Math.min(Math.max(skip, 0), all.size());
        int to = limit <= 0 ? all.size() : Math.min(all.size(), from + limit);
        return new ArrayList<>(all.subList(from, to));
    }

    // ---- projections into the app's model shapes ----------------------------------------

    /** newdesign.CategoryItem */
    JsonObject categoryItem(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("category_id", str(c, "id"));
        o.addProperty("category_name", str(c, "name"));
        o.addProperty("category_img", media(str(c, "image")));
        o.addProperty("category_img_thumb", media(str(c, "image")));
        o.addProperty("show_img_type", 1);
        o.addProperty("children_count", children(str(c, "id")).size());
        return o;
    }

    /** home.MainCategory */
    JsonObject mainCategory(JsonObject c) {
        JsonObject o = new JsonObject();
        o.addProperty("pk_id", Integer.parseInt(str(c, "id")));
        o.addProperty("cat_name", str(c, "name"));
        o.addProperty("cat_img", media(str(c, "image")));
        o.addProperty("icon", media(str(c, "image")));
        o.addProperty("status", 1);
        return o;
    }

    /** ProductListNewModel: the product card of lists, search results and wishlists. */
    JsonObject productCard(JsonObject p, String userId) {
        JsonObject s = supplier(str(p, "seller_id"));
        JsonObject o = new JsonObject();
        o.addProperty("product_id", str(p, "id"));
        o.addProperty("product_name", str(p, "name"));
        o.addProperty("seller_id", str(p, "seller_id"));
        o.addProperty("company_id", s == null ? "" : str(s, "company_id"));
        o.addProperty("seller_account_logo", s == null ? "" : media(str(s, "logo")));
        o.addProperty("category_id", str(p, "category_id"));
        o.addProperty("fk_group_id", str(p, "group_id"));
        o.addProperty("product_quantity", (int) num(str(p, "min_qty")));
        o.addProperty("admin_user_company_name", s == null ? "" : str(s, "name"));
        o.addProperty("permission", "view");
        o.addProperty("shared_url", baseUrl + "product/" + str(p, "id"));
        o.addProperty("product_price", str(p, "price"));
        o.addProperty("prod_discount", str(p, "discount"));
        o.addProperty("product_image", media(firstImage(p)));
        o.addProperty("product_rating", str(p, "rating"));
        o.addProperty("product_reviews", str(p, "reviews"));
        o.addProperty("product_units", str(p, "unit"));
        o.addProperty("product_desc", str(p, "description"));
        o.addProperty("experience", s == null ? "" : str(s, "experience"));
        o.addProperty("verified", s == null ? "0" : str(s, "verified"));
        o.addProperty("flag", "");
        o.addProperty("is_checked", false);
        o.addProperty("list_item_type", 0);
        o.addProperty("buyer_seller_status", 0);
        o.addProperty("type", "product");
        return o;
    }

    /** app.model.ProductItem: the product row of group and saved-product lists. */
    JsonObject productItem(JsonObject p, String userId) {
        JsonObject s = supplier(str(p, "seller_id"));
        JsonObject o = new JsonObject();
        o.addProperty("pk_prod_id", Integer.parseInt(str(p, "id")));
        o.addProperty("prod_name", str(p, "name"));
        o.addProperty("prod_img", media(firstImage(p)));
        o.addProperty("prod_pricing", str(p, "price"));
        o.addProperty("prod_discount", str(p, "discount"));
        o.addProperty("prod_rate", (int) num(str(p, "rating")));
        o.addProperty("prod_rating_count", (int) num(str(p, "reviews")));
        o.addProperty("min_quantity", (int) num(str(p, "min_qty")));
        o.addProperty("unit_type", str(p, "unit"));
        o.addProperty("fk_subcat_id", (long) num(str(p, "category_id")));
        o.addProperty("fk_seller_id", (int) num(str(p, "seller_id")));
        o.addProperty("pk_seller_account_id", s == null ? "" : str(s, "account_id"));
        o.addProperty("admin_user_company_name", s == null ? "" : str(s, "name"));
        o.addProperty("company_name_logo", s == null ? "" : media(str(s, "logo")));
        o.addProperty("experience", s == null ? "" : str(s, "experience"));
        o.addProperty("is_verified", s == null ? "0" : str(s, "verified"));
        o.addProperty("verified", s == null ? "0" : str(s, "verified"));
        o.addProperty("flag", "");
        o.addProperty("type", "product");
        o.addProperty("is_saved_product", savedProducts.getOrDefault(userId, List.of()).contains(str(p, "id")) ? 1 : 0);
        return o;
    }

    /** newdesign.CompanyProduct: a product inside a supplier card. */
    JsonObject companyProduct(JsonObject p) {
        JsonObject o = new JsonObject();
        o.addProperty("product_id", Integer.parseInt(str(p, "id")));
        o.addProperty("product_name", str(p, "name"));
        o.addProperty("product_image", media(firstImage(p)));
        o.addProperty("product_price", str(p, "price"));
        o.addProperty("product_discount", str(p, "discount"));
        o.addProperty("product_discount_percentage", str(p, "discount"));
        o.addProperty("product_quantity", str(p, "min_qty"));
        o.addProperty("product_unit_type", str(p, "unit"));
        o.addProperty("category_id", (int) num(str(p, "category_id")));
        o.addProperty("product_group_id", (int) num(str(p, "group_id")));
        o.addProperty("seller_id", (int) num(str(p, "seller_id")));
        return o;
    }

    /** newdesign.SellerCompanyInfo */
    JsonObject companyInfo(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("company_id", str(s, "company_id"));
        o.addProperty("pk_seller_account_id", (int) num(str(s, "account_id")));
        o.addProperty("company_name", str(s, "name"));
        o.addProperty("company_logo", media(str(s, "logo")));
        o.addProperty("company_desc", str(s, "desc"));
        o.addProperty("company_type", str(s, "type"));
        o.addProperty("company_products_count", productsOf(str(s, "id")).size());
        o.addProperty("company_rating", (int) num(str(s, "rating")));
        o.addProperty("company_reviews", (int) num(str(s, "reviews")));
        o.addProperty("experience", str(s, "experience"));
        o.addProperty("is_verified", str(s, "verified"));
        o.addProperty("verified", str(s, "verified"));
        o.addProperty("flag", "");
        o.addProperty("buyer_seller_status", "0");
        return o;
    }

    /** newdesign.CompanyListItem: the supplier card of supplier lists. */
    JsonObject companyCard(JsonObject s) {
        JsonObject o = new JsonObject();
        o.add("company_details", companyInfo(s));
        JsonArray ps = new JsonArray();
        for (JsonObject p : productsOf(str(s, "id"))) {
            ps.add(companyProduct(p));
        }
        o.add("company_products", ps);
        o.addProperty("is_checked", false);
        o.addProperty("list_item_type", 0);
        return o;
    }

    /** home.SellerAccount: a supplier tile of the prime/elite rows. */
    JsonObject sellerTile(JsonObject s) {
        JsonObject o = new JsonObject();
        o.addProperty("account_name", str(s, "name"));
        o.addProperty("fk_seller_account_id", (int) num(str(s, "account_id")));
        o.addProperty("seller_id", (int) num(str(s, "id")));
        return o;
    }

    static String firstImage(JsonObject p) {
        JsonArray images = arr(p, "images");
        return images.size() == 0 ? "" : images.get(0).getAsString();
    }

    // ---- per-user records -------------------------------------------------------------------

    /** The user's wishlist folders, made with one default folder on first use. */
    synchronized List<JsonObject> folders(String userId) {
        return folders.computeIfAbsent(userId, k -> {
            List<JsonObject> list = new ArrayList<>();
            list.add(newFolder("My Wishlist", userId));
            return list;
        });
    }

    JsonObject newFolder(String name, String ownerId) {
        JsonObject f = new JsonObject();
        f.addProperty("id", nextId());
        f.addProperty("name", name);
        f.addProperty("owner_id", ownerId);
        f.addProperty("shared_token", Long.toHexString(random.nextLong()));
        f.add("products", new JsonArray());
        f.add("suppliers", new JsonArray());
        f.add("members", new JsonArray());
        return f;
    }

    synchronized JsonObject folder(String userId, String folderId) {
        for (JsonObject f : folders(userId)) {
            if (str(f, "id").equals(folderId)) {
                return f;
            }
        }
        for (JsonObject f : sharedFolders) {
            if (str(f, "id").equals(folderId)) {
                for (JsonElement m : arr(f, "members")) {
                    if (m.getAsString().equals(userId)) {
                        return f;
                    }
                }
            }
        }
        return null;
    }

    /**
     * Adds a notification for a user (what the server would also push). Its custom data is the JSON the app
     * reads from a row: given whole, or made here from the type and the record's id.
     */
    synchronized JsonObject notify(String userId, String title, String message, String type, String customData) {
        if (customData != null && !customData.startsWith("{")) {
            JsonObject data = new JsonObject();
            data.addProperty("message_type", type);
            String key = "enquiry".equals(type) ? "enquery_id" : "rfq".equals(type) ? "rfq_id" : "quotation".equals(type) ? "quote_id" : "id";
            data.addProperty(key, customData);
            customData = data.toString();
        }
        JsonObject n = new JsonObject();
        n.addProperty("id", nextId());
        n.addProperty("from_id", "0");
        n.addProperty("to_id", userId);
        n.addProperty("title", title);
        n.addProperty("message", message);
        n.addProperty("from_type", "admin");
        n.addProperty("to_type", "buyer");
        n.addProperty("type", type);
        n.addProperty("channel_id", "");
        n.addProperty("read_status", "0");
        n.addProperty("image", "");
        n.addProperty("custom_data", customData == null ? "" : customData);
        n.addProperty("created_at", now());
        n.addProperty("updated_at", now());
        n.addProperty("seller_buyer", 1);
        n.addProperty("is_checked", false);
        notifications.computeIfAbsent(userId, k -> new ArrayList<>()).add(0, n);
        return n;
    }

    // ---- JSON helpers -----------------------------------------------------------------------

    static String str(JsonObject o, String key) {
        if (o == null) {
            return "";
        }
        JsonElement e = o.get(key);
        if (e == null || e instanceof JsonNull) {
            return "";
        }
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static int integer(JsonObject o, String key, int fallback) {
        String s = str(o, key);
        try {
            return s.isEmpty() ? fallback : (int) Double.parseDouble(s);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    static double num(String s) {
        try {
            return s == null || s.isEmpty() ? 0 : Double.parseDouble(s.replaceAll("[^0-9.\\-]", ""));
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static JsonArray arr(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    static JsonArray array(List<JsonObject> list) {
        JsonArray a = new JsonArray();
        for (JsonObject o : list) {
            a.add(o);
        }
        return a;
    }

    static JsonObject of(Object... kv) {
        JsonObject o = new JsonObject();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            Object v = kv[i + 1];
            if (v instanceof JsonElement) {
                o.add((String) kv[i], (JsonElement) v);
            } else if (v instanceof Number) {
                o.add((String) kv[i], new JsonPrimitive((Number) v));
            } else if (v instanceof Boolean) {
                o.add((String) kv[i], new JsonPrimitive((Boolean) v));
            } else if (v != null) {
                o.addProperty((String) kv[i], v.toString());
            }
        }
        return o;
    }

    static Map<String, String> strings(JsonObject o) {
        Map<String, String> m = new LinkedHashMap<>();
        for (Map.Entry<String, JsonElement> e : o.entrySet()) {
            m.put(e.getKey(), str(o, e.getKey()));
        }
        return m;
    }
}
