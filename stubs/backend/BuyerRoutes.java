package backend;

import static backend.BackendServer.Auth.REQUIRED;
import static backend.BackendServer.bad;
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
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A stand-in for the app's backend: wishlist folders (own and shared), enquiries, RFQs and
 * quotations. What the buyer posts is kept per user and listed back; when an RFQ is posted, the
 * seed suppliers that sell in its category answer it with a quotation at their list price.
 */
final class BuyerRoutes {

    private BuyerRoutes() {
    }

    static BackendStore store() {
        return BackendServer.store;
    }

    static void register() {
        registerWishlist();
        registerEnquiries();
        registerRfqs();
    }

    /** The seed's RFQs, added at every start (with the quotations they draw). */
    static void seed() {
        synchronized (store()) {
            for (JsonElement e : arr(store().seed, "seed_rfqs")) {
                JsonObject r = e.getAsJsonObject();
                Map<String, String> fields = BackendStore.strings(r);
                addRfq(str(r, "user_id"), fields, new ArrayList<>(), "1");
            }
        }
    }

    // ---- wishlist ---------------------------------------------------------------------------

    private static void registerWishlist() {
        post("api/v2/fetch-wishlist-data", model("app.models.GroupListResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            List<JsonObject> list = new ArrayList<>();
            synchronized (store()) {
                if (!"1".equals(str(b, "shared")) && !"true".equals(str(b, "shared"))) {
                    list.addAll(store().folders(c.userId()));
                }
                for (JsonObject f : store().sharedFolders) {
                    for (JsonElement m : arr(f, "members")) {
                        if (m.getAsString().equals(c.userId())) {
                            list.add(f);
                        }
                    }
                }
            }
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject f : page(list, integer(b, "skip", 0), integer(b, "limit", 0))) {
                groups.add(group(f, c.userId()));
            }
            return ok("Wishlist folders", "data", array(groups));
        });
        post("api/v2/add-wishlist-folder", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            String name = c.field("folder_name").trim();
            if (name.isEmpty()) {
                throw bad("Please enter a folder name");
            }
            // With the id of one of the user's folders (the rename dialog) that folder is renamed.
            String id = c.field("folder_id");
            JsonObject f;
            synchronized (store()) {
                for (JsonObject other : store().folders(c.userId())) {
                    if (str(other, "name").equalsIgnoreCase(name) && !str(other, "id").equals(id)) {
                        throw new BackendServer.Failure(409, "A folder named " + name + " already exists");
                    }
                }
                f = id.isEmpty() ? null : store().folder(c.userId(), id);
                if (f != null) {
                    f.addProperty("name", name);
                    return ok("Folder renamed", "data", new JsonPrimitive(id));
                }
                f = store().newFolder(name, c.userId());
                store().folders(c.userId()).add(f);
            }
            return ok("Folder created", "data", new JsonPrimitive(str(f, "id")));
        });
        post("api/v2/delete-wishlist-folder", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            String id = c.field("folder_id");
            synchronized (store()) {
                List<JsonObject> mine = store().folders(c.userId());
                if (!mine.removeIf(f -> str(f, "id").equals(id))) {
                    throw bad("Folder not found");
                }
                store().sharedFolders.removeIf(f -> str(f, "id").equals(id));
                if (mine.isEmpty()) {
                    mine.add(store().newFolder("My Wishlist", c.userId()));
                }
            }
            return ok("Folder deleted");
        });
        post("api/v2/add-remove-product-or-supplier-wishlist", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            String kind = str(b, "type").toLowerCase(Locale.ROOT).startsWith("s") || str(b, "type").toLowerCase(Locale.ROOT).startsWith("c")
                    ? "suppliers" : "products";
            String id = str(b, "record_id");
            if (kind.equals("products") ? store().product(id) == null : store().supplier(id) == null) {
                throw bad("Record not found");
            }
            if (kind.equals("suppliers")) {
                id = str(store().supplier(id), "id");
            }
            boolean add = !str(b, "action").toLowerCase(Locale.ROOT).startsWith("r") && !str(b, "action").equals("0");
            synchronized (store()) {
                if (add) {
                    String folderId = str(b, "folder_id");
                    // "" and "0" (the app's default) name the default folder.
                    JsonObject f = folderId.isEmpty() || folderId.equals("0") ? store().folders(c.userId()).get(0) : store().folder(c.userId(), folderId);
                    if (f == null) {
                        throw bad("Folder not found");
                    }
                    removeItem(arr(f, kind), id);
                    arr(f, kind).add(of("id", id, "comment", "", "quantity", "", "added_by", c.userId(), "added_at", BackendStore.now()));
                } else {
                    // Without a folder (or "0") the record leaves every folder of the user.
                    String folderId = str(b, "folder_id");
                    for (JsonObject f : store().folders(c.userId())) {
                        if (folderId.isEmpty() || folderId.equals("0") || str(f, "id").equals(folderId)) {
                            removeItem(arr(f, kind), id);
                        }
                    }
                }
            }
            return ok(add ? "Added to wishlist" : "Removed from wishlist");
        });
        post("api/v2/move-wishlist-product-to-folder", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> move(c, "products"));
        post("api/v2/move-wishlist-supplier-to-folder", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> move(c, "suppliers"));
        post("api/v2/add-comment-quantity-wishlist-product", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> comment(c, "products", "product_id"));
        post("api/v2/add-comment-quantity-wishlist-supplier", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> comment(c, "suppliers", "seller_id"));
        // app.wishlist.model.WishlistProductsResponse is not in the build yet: each item carries
        // the ProductItem fields and the wishlist comment/quantity.
        post("api/v2/fetch-wishlist-product-by-folder", model("app.wishlist.model.WishlistProductsResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            JsonObject f = folderOf(c, str(b, "folder_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(f, "products")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject p = store().product(str(item, "id"));
                if (p == null) {
                    continue;
                }
                JsonObject row = store().productItem(p, c.userId());
                for (Map.Entry<String, JsonElement> x : store().productCard(p, c.userId()).entrySet()) {
                    row.add(x.getKey(), x.getValue());
                }
                row.addProperty("wishlist_comment", str(item, "comment"));
                row.addProperty("wishlist_quantity", str(item, "quantity"));
                rows.add(row);
            }
            JsonObject o = ok("Wishlist products", "data", array(page(rows, integer(b, "skip", 0), integer(b, "limit", 0))));
            o.addProperty("product_count", rows.size());
            return o;
        });
        post("api/v2/fetch-wishlist-supplier-by-folder", model("app.models.CompanyListResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            JsonObject f = folderOf(c, str(b, "folder_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(f, "suppliers")) {
                JsonObject item = e.getAsJsonObject();
                JsonObject s = store().supplier(str(item, "id"));
                if (s == null) {
                    continue;
                }
                JsonArray products = new JsonArray();
                for (JsonObject p : store().productsOf(str(s, "id"))) {
                    products.add(store().companyProduct(p));
                }
                rows.add(of("seller_id", Integer.parseInt(str(s, "id")), "seller_account_id", Integer.parseInt(str(s, "account_id")),
                        "seller_shared_url", store().baseUrl + "supplier/" + str(s, "id"), "seller_user_name", str(obj(s, "contact"), "name"),
                        "seller_company_name", str(s, "name"), "company_name_logo", store().media(str(s, "logo")),
                        "seller_business_type", str(s, "type"), "experience", str(s, "experience"), "flag", "",
                        "verified", str(s, "verified"), "is_verified", Integer.parseInt(str(s, "verified")),
                        "products", products, "wishlist_comment", str(item, "comment"), "wishlist_quantity", str(item, "quantity")));
            }
            JsonObject o = ok("Wishlist suppliers", "data", array(page(rows, integer(b, "skip", 0), integer(b, "limit", 0))));
            o.addProperty("product_count", rows.size());
            return o;
        });
        post("api/v2/get-wishlist-by-shared-token", model("com.raldarel.melsalia.data.model.user.WishListResponse"), REQUIRED, c -> {
            JsonObject f = sharedFolder(c.field("share_link"));
            return ok("Shared wishlist", "wishlist", invite(f, c.userId()));
        });
        post("api/v2/store-wishlist-shared-folder-accept", model("com.raldarel.melsalia.data.model.user.WishListResponse"), REQUIRED, c -> {
            JsonObject f = sharedFolder(c.field("share_link"));
            if (str(f, "owner_id").equals(c.userId())) {
                throw new BackendServer.Failure(409, "This is your own folder");
            }
            synchronized (store()) {
                if (!store().sharedFolders.contains(f)) {
                    store().sharedFolders.add(f);
                }
                removeItem(arr(f, "members"), c.userId());
                arr(f, "members").add(c.userId());
                store().notify(str(f, "owner_id"), "Wishlist shared",
                        name(store().userById(c.userId())) + " joined your folder " + str(f, "name"), "wishlist", str(f, "id"));
            }
            return ok("Folder added to your wishlist", "wishlist", invite(f, c.userId()));
        });
        post("api/v2/user-delete-shared-wishlist", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            String id = c.field("folder_id");
            synchronized (store()) {
                for (JsonObject f : store().sharedFolders) {
                    if (str(f, "id").equals(id) && removeItem(arr(f, "members"), c.userId())) {
                        return ok("Shared folder removed");
                    }
                }
            }
            throw bad("Shared folder not found");
        });
        post("api/v2/admin-remove-wishlist-shared-user", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            String id = c.field("folder_id");
            String buyer = c.field("buyer_id");
            synchronized (store()) {
                for (JsonObject f : store().folders(c.userId())) {
                    if (str(f, "id").equals(id)) {
                        if (!removeItem(arr(f, "members"), buyer)) {
                            throw bad("That user is not in this folder");
                        }
                        return ok("User removed from folder");
                    }
                }
            }
            throw bad("Folder not found");
        });
    }

    /**
     * ProductGroup of a folder: counts, owner, members and the share links. The links carry the
     * folder's token only: the app puts its invite address in front (WishListEditLinkClickListener).
     */
    private static JsonObject group(JsonObject f, String userId) {
        JsonArray users = new JsonArray();
        for (JsonElement m : arr(f, "members")) {
            users.add(member(store().userById(m.getAsString())));
        }
        int products = arr(f, "products").size();
        int sellers = arr(f, "suppliers").size();
        String link = str(f, "shared_token");
        return of("id", str(f, "id"), "name", str(f, "name"), "users", users, "owner", member(store().userById(str(f, "owner_id"))),
                "count", products + sellers, "product_count", products, "seller_count", sellers, "view_link", link, "edit_link", link,
                "permission", str(f, "owner_id").equals(userId) ? "owner" : "edit");
    }

    /** GroupMember (class not in the build yet): id, name, email, avatar. */
    private static JsonObject member(JsonObject u) {
        return of("id", str(u, "pk_mobile_user_id"), "name", name(u), "email", str(u, "mob_email"), "image", str(u, "mob_user_avatar"));
    }

    static String name(JsonObject u) {
        return (str(u, "mob_first_name") + " " + str(u, "mob_last_name")).trim();
    }

    private static JsonObject invite(JsonObject f, String userId) {
        boolean accepted = false;
        for (JsonElement m : arr(f, "members")) {
            accepted |= m.getAsString().equals(userId);
        }
        return of("folder_id", str(f, "id"), "folder_name", str(f, "name"), "buyer_name", name(store().userById(str(f, "owner_id"))),
                "is_accepted", accepted);
    }

    /** The folder a share link names (its last path segment is the folder's token). */
    private static JsonObject sharedFolder(String link) throws BackendServer.Failure {
        String token = link.substring(link.lastIndexOf('/') + 1).trim();
        synchronized (store()) {
            for (List<JsonObject> list : store().folders.values()) {
                for (JsonObject f : list) {
                    if (!token.isEmpty() && str(f, "shared_token").equals(token)) {
                        return f;
                    }
                }
            }
        }
        throw bad("This wishlist link is not valid");
    }

    private static JsonObject folderOf(BackendServer.Call c, String id) throws BackendServer.Failure {
        JsonObject f = id.isEmpty() ? store().folders(c.userId()).get(0) : store().folder(c.userId(), id);
        if (f == null) {
            throw bad("Folder not found");
        }
        return f;
    }

    private static JsonObject move(BackendServer.Call c, String kind) throws BackendServer.Failure {
        JsonObject b = c.json();
        String id = str(b, "product_id").isEmpty() ? (str(b, "record_id").isEmpty() ? str(b, "seller_id") : str(b, "record_id")) : str(b, "product_id");
        synchronized (store()) {
            JsonObject from = store().folder(c.userId(), str(b, "from_folder_id"));
            JsonObject to = store().folder(c.userId(), str(b, "to_folder_id"));
            if (from == null || to == null) {
                throw bad("Folder not found");
            }
            JsonObject item = null;
            for (JsonElement e : arr(from, kind)) {
                if (str(e.getAsJsonObject(), "id").equals(id)) {
                    item = e.getAsJsonObject();
                }
            }
            if (item == null) {
                throw bad("Item is not in that folder");
            }
            removeItem(arr(from, kind), id);
            removeItem(arr(to, kind), id);
            arr(to, kind).add(item);
        }
        return ok("Moved to folder");
    }

    private static JsonObject comment(BackendServer.Call c, String kind, String idKey) throws BackendServer.Failure {
        JsonObject b = c.json();
        synchronized (store()) {
            JsonObject f = folderOf(c, str(b, "folder_id"));
            for (JsonElement e : arr(f, kind)) {
                JsonObject item = e.getAsJsonObject();
                if (str(item, "id").equals(str(b, idKey))) {
                    if (b.has("comment")) {
                        item.addProperty("comment", str(b, "comment"));
                    }
                    if (b.has("quantity")) {
                        item.addProperty("quantity", str(b, "quantity"));
                    }
                    return ok("Saved");
                }
            }
        }
        throw bad("Item is not in that folder");
    }

    /** Removes an id (or an item with that id) from a list; true when something was removed. */
    static boolean removeItem(JsonArray list, String id) {
        boolean removed = false;
        for (Iterator<JsonElement> it = list.iterator(); it.hasNext(); ) {
            JsonElement e = it.next();
            String have = e.isJsonObject() ? str(e.getAsJsonObject(), "id") : e.getAsString();
            if (have.equals(id)) {
                it.remove();
                removed = true;
            }
        }
        return removed;
    }

    // ---- enquiries --------------------------------------------------------------------------

    private static void registerEnquiries() {
        post("api/v2/contact-supplier", model("app.inquiry.model.EnquiryIdsResponse"), REQUIRED, c -> createEnquiry(c, "company"));
        post("api/v2/product-enquery-submit-v4", model("app.inquiry.model.EnquiryIdsResponse"), REQUIRED, BuyerRoutes::createEnquiries);
        post("api/v2/submit-enquery-files", model("app.inquiry.model.StatusDataModel"), REQUIRED, c -> {
            JsonObject e = enquiry(c, c.field("enquery_id"));
            List<BackendServer.Part> files = c.files();
            if (files.isEmpty()) {
                throw bad("No files attached");
            }
            synchronized (store()) {
                for (BackendServer.Part p : files) {
                    arr(e, "files").add(attachment(p));
                }
            }
            JsonObject o = ok("Files uploaded");
            o.addProperty("data", str(e, "enquery_id"));
            return o;
        });
        // app.inquiry.model.CategoryRequest is not in the build yet: its category is read by name.
        post("api/v2/get-product-enquery-dropdowns-api", model("app.inquiry.model.BaseResponse"), REQUIRED, c -> {
            JsonObject data = obj(store().seed, "enquiry_dropdowns").deepCopy();
            data.add("categories", categoryTree(""));
            return ok("Dropdowns", "data", data);
        });
        // app.inquiry.model.SimilarProductResponseModel is not in the build yet: data lists
        // product cards of the category.
        post("api/v2/similar-enquery-product", model("app.inquiry.model.SimilarProductResponseModel"), REQUIRED, c -> {
            String cat = c.field("category").isEmpty() ? c.field("category_id") : c.field("category");
            List<JsonObject> all = store().searchProducts("", cat, null, null, null, null, null);
            return ok("Similar products", "data", CatalogRoutes.cards(page(all, 0, 10), c.userId()));
        });
        post("api/v2/fetch-enquery", model("app.inquiry.model.EnquiryListResponse"), REQUIRED, c -> {
            JsonObject q = c.body(model("app.inquiry.model.ListQueryModel"));
            // The "trash" filter lists the trashed enquiries; every other filter leaves them out.
            boolean trash = "trash".equalsIgnoreCase(str(q, "filter").trim());
            List<JsonObject> pool = new ArrayList<>();
            synchronized (store()) {
                for (JsonObject e : store().enquiries) {
                    if ("1".equals(str(e, "trash")) == trash) {
                        pool.add(e);
                    }
                }
            }
            if (trash) {
                q.remove("filter");
            }
            List<JsonObject> mine = filtered(pool, c.userId(), q, "product_name", "enquery_status");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject e : page(mine, integer(q, "skip", 0), integer(q, "limit", 0))) {
                rows.add(enquiryRow(e));
            }
            JsonObject o = ok("Enquiries", "data", array(rows));
            o.addProperty("count", mine.size());
            return o;
        });
        post("api/v2/fetch-enquery_details", model("app.inquiry.model.EnquiryDetailsResponse"), REQUIRED, c -> {
            JsonObject e = enquiry(c, str(c.body(model("app.inquiry.model.EnquiryIdModel")), "enquery_id"));
            synchronized (store()) {
                e.addProperty("read_status", "1");
            }
            return ok("Enquiry details", "data", enquiryDetails(e));
        });
        // FavouriteUpdateRequest and StatusResponse2 are not in the build yet: enquery_id,
        // update_type and flag are read by their JSON names.
        post("api/v2/update-enquery-details", model("app.inquiry.model.StatusResponse2"), REQUIRED, c -> {
            JsonObject b = c.json();
            // My enquiries sends its selected rows as one text of ids, each after a comma (",8801,8802").
            for (String id : str(b, "enquery_id").split(",")) {
                if (id.trim().isEmpty()) {
                    continue;
                }
                JsonObject e = enquiry(c, id.trim());
                String type = str(b, "update_type");
                String flag = str(b, "flag");
                synchronized (store()) {
                    switch (type) {
                        case "favourite":
                            e.addProperty("favourite", flag);
                            break;
                        case "read":
                        case "read_status":
                            e.addProperty("read_status", flag);
                            break;
                        case "delete":
                            // Trash keeps the record (the list's trash filter shows it, restore brings it back).
                            e.addProperty("trash", "1");
                            break;
                        case "restore":
                            e.addProperty("trash", "0");
                            break;
                        case "close":
                        case "status":
                        case "buyer_status":
                            e.addProperty("enquery_status", flag);
                            break;
                        default:
                            throw bad("Unknown update_type " + type);
                    }
                    e.addProperty("updated_at", BackendStore.now());
                }
            }
            return ok("Enquiry updated");
        });
        // ProductResponse's data class (FragmentProvider) is not in the build yet: data carries
        // the new RFQ's id and code.
        post("api/v2/enquery-post-as-rfq", model("app.inquiry.model.ProductResponse"), REQUIRED, c -> {
            JsonObject e = enquiry(c, str(c.body(model("app.inquiry.model.EnquiryIdRequest")), "enquery_id"));
            JsonObject rfq;
            synchronized (store()) {
                Map<String, String> fields = BackendStore.strings(e);
                fields.put("units", str(e, "units"));
                rfq = addRfq(c.userId(), fields, new ArrayList<>(), "1");
                e.addProperty("rfq_id", str(rfq, "id"));
            }
            return ok("Enquiry posted as RFQ", "data", of("rfq_id", str(rfq, "id"), "rfq_code", str(rfq, "rfq_code")));
        });
    }

    /**
     * One enquiry sent to several products (product_id "2001,2002") or companies (seller_id "501,502") makes one
     * enquiry per id, as the multi-enquiry sheet posts them.
     */
    private static JsonObject createEnquiries(BackendServer.Call c) throws BackendServer.Failure {
        JsonObject b = c.json();
        String key = str(b, "product_id").contains(",") ? "product_id" : "seller_id";
        if (!str(b, key).contains(",")) {
            return createEnquiry(c, b, "product");
        }
        JsonObject last = null;
        for (String id : str(b, key).split(",")) {
            if (!id.trim().isEmpty()) {
                JsonObject one = b.deepCopy();
                one.addProperty(key, id.trim());
                last = createEnquiry(c, one, "product");
            }
        }
        if (last == null) {
            throw bad("Supplier not found");
        }
        return last;
    }

    private static JsonObject createEnquiry(BackendServer.Call c, String defaultType) throws BackendServer.Failure {
        return createEnquiry(c, c.json(), defaultType);
    }

    private static JsonObject createEnquiry(BackendServer.Call c, JsonObject b, String defaultType) throws BackendServer.Failure {
        JsonObject product = store().product(str(b, "product_id"));
        JsonObject s = store().supplier(str(b, "seller_id").isEmpty() ? str(b, "company_id") : str(b, "seller_id"));
        if (s == null && product != null) {
            s = store().supplier(str(product, "seller_id"));
        }
        if (s == null) {
            throw bad("Supplier not found");
        }
        if (str(b, "description").trim().isEmpty() && str(b, "product_name").trim().isEmpty()) {
            throw bad("Please describe your requirement");
        }
        JsonObject e = new JsonObject();
        synchronized (store()) {
            String id = store().nextId();
            e.addProperty("enquery_id", id);
            e.addProperty("enquery_code", "ENQ" + id);
            e.addProperty("user_id", c.userId());
            e.addProperty("enquery_type", str(b, "enquery_type").isEmpty() ? defaultType : str(b, "enquery_type"));
            e.addProperty("enquery_status", "Open");
            e.addProperty("seller_id", str(s, "id"));
            e.addProperty("company_id", str(s, "company_id"));
            e.addProperty("category_id", str(b, "category_id").isEmpty() ? str(product, "category_id") : str(b, "category_id"));
            e.addProperty("product_id", str(b, "product_id"));
            e.addProperty("product_name", str(b, "product_name").isEmpty() ? str(product, "name") : str(b, "product_name"));
            e.addProperty("quantity", str(b, "quantity"));
            e.addProperty("units", str(b, "units"));
            e.addProperty("description", str(b, "description"));
            e.addProperty("quote_from_others", str(b, "quote_from_others"));
            e.addProperty("screen", str(b, "screen"));
            e.addProperty("favourite", "0");
            e.addProperty("read_status", "1");
            e.addProperty("created_at", BackendStore.now());
            e.addProperty("updated_at", BackendStore.now());
            JsonArray files = new JsonArray();
            for (BackendServer.Part p : c.files()) {
                files.add(attachment(p));
            }
            e.add("files", files);
            store().enquiries.add(0, e);
            store().notify(c.userId(), "Enquiry sent", "Your enquiry " + str(e, "enquery_code") + " was sent to " + str(s, "name"),
                    "enquiry", str(e, "enquery_id"));
        }
        return ok("Enquiry submitted", "data", of("enquery_id", str(e, "enquery_id"), "enquery_code", str(e, "enquery_code")));
    }

    private static JsonObject enquiry(BackendServer.Call c, String id) throws BackendServer.Failure {
        synchronized (store()) {
            for (JsonObject e : store().enquiries) {
                if (str(e, "enquery_id").equals(id) && str(e, "user_id").equals(c.userId())) {
                    return e;
                }
            }
        }
        throw bad("Enquiry not found");
    }

    private static JsonObject enquiryRow(JsonObject e) {
        JsonObject s = store().supplier(str(e, "seller_id"));
        JsonObject p = store().product(str(e, "product_id"));
        return of("enquery_id", str(e, "enquery_id"), "enquery_code", str(e, "enquery_code"), "enquery_status", str(e, "enquery_status"),
                "enquery_type", str(e, "enquery_type"), "favourite", str(e, "favourite"), "is_checked", false,
                "product_id", str(e, "product_id"), "product_name", str(e, "product_name"),
                "product_img", p == null ? "" : store().media(BackendStore.firstImage(p)),
                "company_id", str(s, "company_id"), "company_name", str(s, "name"), "seller_company_name", str(s, "name"),
                "company_logo", store().media(str(s, "logo")), "business_type", str(s, "type"), "brand_name", str(s, "name"),
                "contact_number", str(obj(s, "contact"), "phone"), "read_status", str(e, "read_status"),
                "created_at", str(e, "created_at"), "list_item_type", 2);
    }

    private static JsonObject enquiryDetails(JsonObject e) {
        JsonObject o = enquiryRow(e);
        JsonObject s = store().supplier(str(e, "seller_id"));
        o.addProperty("seller_id", str(s, "id"));
        // The unit by name, as the enquiry form offered it (the enquiry keeps the unit's id).
        String unit = str(e, "units");
        for (JsonElement u : arr(obj(store().seed, "enquiry_dropdowns"), "units")) {
            if (str(u.getAsJsonObject(), "id").equals(unit)) {
                unit = str(u.getAsJsonObject(), "value");
            }
        }
        o.addProperty("units", unit);
        o.addProperty("currency", "INR");
        o.addProperty("order_value", "");
        o.addProperty("country", "India");
        o.addProperty("company_rating", str(s, "rating"));
        o.addProperty("contact_person_name", str(obj(s, "contact"), "name"));
        o.addProperty("favourite", integer(e, "favourite", 0));
        o.addProperty("quantity", integer(e, "quantity", 0));
        o.addProperty("buyer_seller_status", 0);
        o.addProperty("description", str(e, "description"));
        o.addProperty("updated_at", str(e, "updated_at"));
        o.add("files", arr(e, "files"));
        o.add("attributes", new JsonArray());
        return o;
    }

    private static JsonObject attachment(BackendServer.Part p) {
        String url = store().keepUpload(p);
        String type = p.contentType.startsWith("image/") ? "image" : p.contentType.contains("pdf") ? "pdf" : "file";
        return of("file_id", store().nextId(), "file_url", url, "file_type", type);
    }

    /** CategoryModel tree (id, name, parent_id, children). */
    private static JsonArray categoryTree(String parent) {
        JsonArray out = new JsonArray();
        for (JsonObject cat : store().children(parent)) {
            out.add(of("id", str(cat, "id"), "name", str(cat, "name"), "parent_id", str(cat, "parent"),
                    "is_selected", false, "children", categoryTree(str(cat, "id"))));
        }
        return out;
    }

    /** The user's records, filtered by the list query's search, filter and order. */
    private static List<JsonObject> filtered(List<JsonObject> all, String userId, JsonObject q, String nameKey, String statusKey) {
        List<JsonObject> out = new ArrayList<>();
        String search = str(q, "search").trim().toLowerCase(Locale.ROOT);
        String filter = str(q, "filter").trim();
        synchronized (store()) {
            for (JsonObject r : all) {
                if (!str(r, "user_id").equals(userId)) {
                    continue;
                }
                if (!search.isEmpty() && !(str(r, nameKey) + " " + str(r, "enquery_code") + " " + str(r, "rfq_code"))
                        .toLowerCase(Locale.ROOT).contains(search)) {
                    continue;
                }
                if (filter.equalsIgnoreCase("favourite") && !"1".equals(str(r, "favourite"))) {
                    continue;
                }
                if (!filter.isEmpty() && !filter.equalsIgnoreCase("all") && !filter.equalsIgnoreCase("favourite")
                        && !filter.equalsIgnoreCase(str(r, statusKey))) {
                    continue;
                }
                out.add(r);
            }
        }
        if ("asc".equalsIgnoreCase(str(q, "order")) || "oldest".equalsIgnoreCase(str(q, "order"))) {
            java.util.Collections.reverse(out);
        }
        return out;
    }

    // ---- RFQs and quotations ----------------------------------------------------------------

    private static void registerRfqs() {
        post("api/v2/rfq-submit-v3", model("app.inquiry.model.RfqListResponse2"), REQUIRED, c -> {
            Map<String, String> f = BackendStore.strings(c.json());
            if (f.getOrDefault("product_name", "").trim().isEmpty()) {
                throw bad("Please enter the product name");
            }
            JsonObject rfq;
            synchronized (store()) {
                // A requirement saved without accepting the terms stays a draft.
                String posted = "0".equals(f.get("tandc")) || "false".equals(f.get("tandc")) ? "0" : "1";
                rfq = addRfq(c.userId(), f, c.files(), posted);
            }
            return ok("RFQ posted", "rfq", rfqRow(rfq));
        });
        post("api/v2/update-rfq-details", model("app.inquiry.model.RfqListResponse2"), REQUIRED, c -> {
            Map<String, String> f = BackendStore.strings(c.json());
            JsonObject rfq = rfq(c, f.get("rfq_id"));
            synchronized (store()) {
                for (Map.Entry<String, String> e : f.entrySet()) {
                    if (!e.getKey().equals("rfq_id")) {
                        rfq.addProperty(e.getKey().equals("category") ? "category_id" : e.getKey(), e.getValue());
                    }
                }
                for (BackendServer.Part p : c.files()) {
                    arr(rfq, "files").add(attachment(p));
                }
                rfq.addProperty("posted", "1");
                rfq.addProperty("updated_at", BackendStore.now());
            }
            return ok("RFQ updated", "rfq", rfqRow(rfq));
        });
        post("api/v2/fetch-rfq-list-v2", model("app.inquiry.model.RfqListResponse"), REQUIRED, c -> rfqList(c, "1"));
        post("api/v2/fetch-draft-rfq-list", model("app.inquiry.model.RfqListResponse"), REQUIRED, c -> rfqList(c, "0"));
        post("api/v2/fetch-rfq-details", model("app.inquiry.model.RfqDetailsResponse"), REQUIRED, c -> {
            JsonObject rfq = rfq(c, str(c.body(model("app.inquiry.model.RfqIdModel")), "rfq_id"));
            return ok("RFQ details", "data", rfqDetails(rfq));
        });
        // app.inquiry.model.StatusResponse2 is not in the build yet: status and message.
        post("api/v2/update-rfq", model("app.inquiry.model.StatusResponse2"), REQUIRED, c -> {
            JsonObject b = c.body(model("app.inquiry.model.RfqUpdateModel"));
            JsonObject rfq = rfq(c, str(b, "rfq_id"));
            String type = str(b, "update_type");
            String flag = str(b, "flag");
            synchronized (store()) {
                switch (type) {
                    case "favourite":
                        rfq.addProperty("favourite", flag);
                        break;
                    case "buyer_status":
                    case "update_type":
                    case "status":
                        rfq.addProperty("buyer_status", flag);
                        rfq.addProperty("show_rfq_status", flag);
                        rfq.addProperty("reasons", str(b, "reason"));
                        break;
                    case "delete":
                        store().rfqs.remove(rfq);
                        return ok("RFQ deleted");
                    default:
                        throw bad("Unknown update_type " + type);
                }
                rfq.addProperty("updated_at", BackendStore.now());
            }
            return ok("RFQ updated");
        });
        // DeleteAttachmentRequest is not in the build yet: the id is read as attach_id (the
        // name the loader's AttachmentIdModel sends) or file_id.
        post("api/v2/delete-rfq-attach", model("app.inquiry.model.StatusMessageModel"), REQUIRED, c -> {
            String id = c.field("attach_id").isEmpty() ? c.field("file_id") : c.field("attach_id");
            synchronized (store()) {
                for (JsonObject r : store().rfqs) {
                    if (str(r, "user_id").equals(c.userId())) {
                        for (Iterator<JsonElement> it = arr(r, "files").iterator(); it.hasNext(); ) {
                            if (str(it.next().getAsJsonObject(), "file_id").equals(id)) {
                                it.remove();
                                return ok("Attachment removed");
                            }
                        }
                    }
                }
            }
            throw bad("Attachment not found");
        });
        post("api/v2/fetch-quotation-details", model("app.inquiry.model.RfqQuotesResponse"), REQUIRED, c -> {
            JsonObject q = quote(c, str(c.body(model("app.inquiry.model.QuoteIdModel")), "quote_id"));
            return ok("Quotation", "data", quoteDetails(q));
        });
        // Read through app.inquiry.model.StatusResponse (BuyerApi.updateQuoteStatus): status and message.
        post("api/v2/update-quote-status", model("app.inquiry.model.StatusResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("app.inquiry.model.QuoteStatusModel"));
            JsonObject q = quote(c, str(b, "quote_id"));
            synchronized (store()) {
                if (b.has("respond_status") && !b.get("respond_status").isJsonNull()) {
                    q.addProperty("respond_status", str(b, "respond_status"));
                    q.addProperty("quote_status", statusName(str(b, "respond_status")));
                }
                if (b.has("read_status") && !b.get("read_status").isJsonNull()) {
                    q.addProperty("read_status", str(b, "read_status"));
                }
            }
            return ok("Quotation updated");
        });
        post("api/ask-chat-gpt", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            String what = c.field("searchkey").trim();
            if (what.isEmpty()) {
                throw bad("Please enter a product name");
            }
            // Stand-in for the text generator: a description built from the catalogue entries
            // that match the product name.
            List<JsonObject> hits = store().searchProducts(what, null, null, null, null, null, null);
            StringBuilder text = new StringBuilder("Requirement for ");
            String qty = c.field("quantity").trim();
            text.append(qty.isEmpty() ? "" : qty + " ").append(what).append('.');
            if (!hits.isEmpty()) {
                JsonObject p = hits.get(0);
                text.append(' ').append(str(p, "description"));
                for (Map.Entry<String, JsonElement> a : obj(p, "attributes").entrySet()) {
                    text.append(' ').append(a.getKey()).append(": ").append(a.getValue().getAsString()).append('.');
                }
            }
            text.append(" Please quote price per unit, delivery time and warranty.");
            JsonObject o = ok("Description generated");
            o.addProperty("data", text.toString());
            return o;
        });
        post("api/v2/rfq-count-browsed-recommendation-products", model("app.inquiry.model.RecommendationResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            List<String> browsed = new ArrayList<>();
            int rfqCount = 0;
            int quoteCount = 0;
            synchronized (store()) {
                browsed.addAll(store().savedProducts.getOrDefault(c.userId(), List.of()));
                for (JsonObject r : store().rfqs) {
                    if (str(r, "user_id").equals(c.userId())) {
                        rfqCount++;
                        quoteCount += quotesOf(str(r, "id")).size();
                    }
                }
            }
            List<JsonObject> seen = new ArrayList<>();
            List<JsonObject> rec = new ArrayList<>();
            for (JsonObject p : store().products) {
                (browsed.contains(str(p, "id")) ? seen : rec).add(p);
            }
            return ok("Recommendations", "data", of("browsed_product_title", "Products you saved",
                    "browsed_products", productModels(seen), "recommended_product_title", "Recommended for you",
                    "recommendations", productModels(page(rec, integer(b, "skip", 0), integer(b, "limit", 0))),
                    "count", of("rfq", String.valueOf(rfqCount), "quotation", String.valueOf(quoteCount),
                            "total_recommendations", String.valueOf(rec.size()))));
        });
    }

    /** Adds an RFQ for a user; posted ones get a quotation from each supplier selling in its category. */
    static JsonObject addRfq(String userId, Map<String, String> f, List<BackendServer.Part> files, String posted) {
        JsonObject r = new JsonObject();
        String id = store().nextId();
        r.addProperty("id", id);
        r.addProperty("rfq_code", "RFQ" + id);
        r.addProperty("user_id", userId);
        r.addProperty("posted", posted);
        for (String k : new String[]{"product_name", "quantity", "units", "description", "currency", "order_value", "lead_time",
                "valid_to", "sourcing_type", "required_frequency", "keywords", "business_type", "packaging", "other_category",
                "attributes", "business_card_details"}) {
            r.addProperty(k, f.getOrDefault(k, ""));
        }
        String cat = f.getOrDefault("category_id", f.getOrDefault("category", ""));
        r.addProperty("category_id", cat);
        r.addProperty("buyer_status", "Open");
        r.addProperty("show_rfq_status", "Open");
        r.addProperty("favourite", "0");
        r.addProperty("created_at", BackendStore.now());
        r.addProperty("updated_at", BackendStore.now());
        JsonArray attachments = new JsonArray();
        for (BackendServer.Part p : files) {
            attachments.add(attachment(p));
        }
        r.add("files", attachments);
        store().rfqs.add(0, r);
        if ("1".equals(posted)) {
            List<String> quoted = new ArrayList<>();
            for (JsonObject p : store().searchProducts("", cat.isEmpty() ? "-" : cat, null, null, null, null, null)) {
                if (quoted.contains(str(p, "seller_id"))) {
                    continue;
                }
                quoted.add(str(p, "seller_id"));
                JsonObject q = new JsonObject();
                String qid = store().nextId();
                q.addProperty("pk_quote_id", qid);
                q.addProperty("quotation_code", "QT" + qid);
                q.addProperty("fk_rfq_id", id);
                q.addProperty("fk_product_id", str(p, "id"));
                q.addProperty("fk_category_id", str(p, "category_id"));
                q.addProperty("fk_seller_id", str(p, "seller_id"));
                q.addProperty("fob_price", str(p, "price"));
                q.addProperty("moq_value", str(p, "min_qty"));
                q.addProperty("unit_type", str(p, "unit"));
                q.addProperty("quote_status", "Pending");
                q.addProperty("respond_status", "0");
                q.addProperty("read_status", "0");
                q.addProperty("created_at", BackendStore.now());
                store().quotes.add(q);
            }
            if (!quoted.isEmpty()) {
                store().notify(userId, "New quotations", quoted.size() + " supplier(s) quoted on " + str(r, "rfq_code"), "rfq", id);
            }
        }
        return r;
    }

    private static JsonObject rfqList(BackendServer.Call c, String posted) {
        JsonObject q = c.body(model("app.inquiry.model.ListQueryModel"));
        List<JsonObject> mine = new ArrayList<>();
        for (JsonObject r : filtered(store().rfqs, c.userId(), q, "product_name", "buyer_status")) {
            if (str(r, "posted").equals(posted)) {
                boolean withQuotes = !quotesOf(str(r, "id")).isEmpty();
                if ("1".equals(str(q, "quotes")) && !withQuotes) {
                    continue;
                }
                mine.add(r);
            }
        }
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject r : page(mine, integer(q, "skip", 0), integer(q, "limit", 0))) {
            rows.add(rfqRow(r));
        }
        JsonObject o = ok("RFQs", "rfq", array(rows));
        o.addProperty("count", mine.size());
        return o;
    }

    private static JsonObject rfqRow(JsonObject r) {
        return of("id", str(r, "id"), "code", str(r, "rfq_code"), "product_name", str(r, "product_name"),
                "created_at", str(r, "created_at"), "updated_at", str(r, "updated_at"), "seller_status", "",
                "quote_count", quotesOf(str(r, "id")).size(), "is_checked", false, "favourite", str(r, "favourite"),
                "type", 1, "buyer_id", str(r, "user_id"), "created_by", "buyer", "buyer_status", str(r, "buyer_status"),
                "show_rfq_status", str(r, "show_rfq_status"));
    }

    private static JsonObject rfqDetails(JsonObject r) {
        JsonObject cat = store().category(str(r, "category_id"));
        JsonArray quotes = new JsonArray();
        for (JsonObject q : quotesOf(str(r, "id"))) {
            JsonObject s = store().supplier(str(q, "fk_seller_id"));
            quotes.add(of("quotation_id", str(q, "pk_quote_id"), "quotation_code", str(q, "quotation_code"), "price", str(q, "fob_price"),
                    "min_order_value", str(q, "moq_value"), "posted_date", str(q, "created_at"), "company_id", str(s, "company_id"),
                    "company_logo", store().media(str(s, "logo")), "company_name", str(s, "name"), "company_rating", str(s, "rating"),
                    "seller_id", str(s, "id"), "product_name", str(store().product(str(q, "fk_product_id")), "name"), "unit", str(q, "unit_type")));
        }
        JsonObject o = of("id", str(r, "id"), "rfq_code", str(r, "rfq_code"), "product_name", str(r, "product_name"),
                "description", str(r, "description"), "quantity", str(r, "quantity"), "units", unitName(str(r, "units")),
                "category_id", str(r, "category_id"), "category", cat == null ? "" : str(cat, "name"), "other_category", str(r, "other_category"),
                "required_frequency", str(r, "required_frequency"), "keywords", str(r, "keywords"), "valid_to", str(r, "valid_to"),
                "currency", str(r, "currency"), "country", "India", "order_value", str(r, "order_value"), "lead_time", str(r, "lead_time"),
                "sourcing_type", str(r, "sourcing_type"), "supplier_business", str(r, "business_type"), "packaging_type", str(r, "packaging"),
                "attributes_string", str(r, "attributes"), "buyer_id", str(r, "user_id"), "buyer_status", str(r, "buyer_status"),
                "status", str(r, "buyer_status"), "show_rfq_status", str(r, "show_rfq_status"), "created_by", "buyer",
                "created_at", str(r, "created_at"), "updated_at", str(r, "updated_at"), "is_favourite", str(r, "favourite"),
                "show_delete", quotes.size() == 0, "quote_count", quotes.size(), "quotes", quotes, "files", arr(r, "files"),
                "attributes", new JsonArray());
        if (!str(r, "reasons").isEmpty()) {
            JsonArray reasons = new JsonArray();
            reasons.add(str(r, "reasons"));
            o.add("reasons", reasons);
        }
        return o;
    }

    /** The unit by name, as the RFQ form offered it (the RFQ keeps the unit's id). */
    private static String unitName(String unit) {
        for (JsonElement u : arr(obj(store().seed, "enquiry_dropdowns"), "units")) {
            if (str(u.getAsJsonObject(), "id").equals(unit)) {
                return str(u.getAsJsonObject(), "value");
            }
        }
        return unit;
    }

    private static JsonObject rfq(BackendServer.Call c, String id) throws BackendServer.Failure {
        synchronized (store()) {
            for (JsonObject r : store().rfqs) {
                if (str(r, "id").equals(id) && str(r, "user_id").equals(c.userId())) {
                    return r;
                }
            }
        }
        throw bad("RFQ not found");
    }

    private static List<JsonObject> quotesOf(String rfqId) {
        List<JsonObject> out = new ArrayList<>();
        synchronized (store()) {
            for (JsonObject q : store().quotes) {
                if (str(q, "fk_rfq_id").equals(rfqId)) {
                    out.add(q);
                }
            }
        }
        return out;
    }

    /** A quotation on one of the user's RFQs. */
    private static JsonObject quote(BackendServer.Call c, String id) throws BackendServer.Failure {
        synchronized (store()) {
            for (JsonObject q : store().quotes) {
                if (str(q, "pk_quote_id").equals(id)) {
                    rfq(c, str(q, "fk_rfq_id"));
                    return q;
                }
            }
        }
        throw bad("Quotation not found");
    }

    private static JsonObject quoteDetails(JsonObject q) {
        JsonObject o = q.deepCopy();
        JsonObject s = store().supplier(str(q, "fk_seller_id"));
        JsonObject p = store().product(str(q, "fk_product_id"));
        JsonObject cat = store().category(str(q, "fk_category_id"));
        JsonObject r = null;
        synchronized (store()) {
            for (JsonObject x : store().rfqs) {
                if (str(x, "id").equals(str(q, "fk_rfq_id"))) {
                    r = x;
                }
            }
        }
        o.addProperty("rfq_code", str(r, "rfq_code"));
        o.addProperty("order_quantity", str(r, "quantity"));
        o.addProperty("product_name", str(p, "name"));
        o.addProperty("prod_description", str(p, "description"));
        o.addProperty("cat_name", str(cat, "name"));
        o.addProperty("seller_id", str(s, "id"));
        o.addProperty("company_id", str(s, "company_id"));
        o.addProperty("company_name", str(s, "name"));
        o.addProperty("seller_company_name", str(s, "name"));
        o.addProperty("company_logo", store().media(str(s, "logo")));
        o.addProperty("company_rating", str(s, "rating"));
        o.addProperty("business_type", str(s, "type"));
        o.addProperty("user_name", str(obj(s, "contact"), "name"));
        o.addProperty("payment_type", "50% advance, 50% on delivery");
        o.addProperty("shipping_charges", "Included");
        o.addProperty("delivery_time", "14 days");
        o.addProperty("discount", str(p, "discount"));
        o.addProperty("country", "India");
        o.addProperty("buyer_seller_status", 0);
        o.add("attributes", new JsonArray());
        if (!o.has("attachments")) {
            o.add("attachments", new JsonArray());
        }
        return o;
    }

    private static String statusName(String respond) {
        switch (respond) {
            case "1":
                return "Accepted";
            case "2":
                return "Rejected";
            default:
                return "Pending";
        }
    }

    /** inquiry.model.ProductModel rows. */
    private static JsonArray productModels(List<JsonObject> products) {
        JsonArray out = new JsonArray();
        for (JsonObject p : products) {
            out.add(of("id", Integer.parseInt(str(p, "id")), "name", str(p, "name"), "image", store().media(BackendStore.firstImage(p)),
                    "description", str(p, "description"), "category_id", (int) BackendStore.num(str(p, "category_id")),
                    "user_id", (int) BackendStore.num(str(p, "seller_id")), "type", 1));
        }
        return out;
    }
}
