package backend;

import static backend.BackendServer.Auth.NONE;
import static backend.BackendServer.Auth.OPTIONAL;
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
import java.util.List;
import java.util.Locale;

/**
 * A stand-in for the app's backend: connections and calls, chat-list updates and push
 * requests, notifications, stories, blogs, feedback and support tickets. Chat messages
 * themselves travel over the Realtime Database stand-in; here only what the app reports to its
 * server is recorded.
 */
final class ActivityRoutes {

    private ActivityRoutes() {
    }

    static BackendStore store() {
        return BackendServer.store;
    }

    static void register() {
        registerConnects();
        registerNotifications();
        registerStories();
        registerBlogsAndSupport();
    }

    // ---- connections, calls, chat and push ----------------------------------------------

    private static void registerConnects() {
        // connect.model.CompanyRequest and MessageResponse are not in the build yet: company_id
        // and connect_type_id are read by name; the reply has success and response_message.
        // Connect types as the app reads them: 1 = call (call list), 2 = chat (Messages tab).
        post("api/v2/create-connect-as-call", model("app.connect.model.MessageResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            JsonObject s = store().supplier(companyId(b));
            if (s == null) {
                throw bad("Supplier not found");
            }
            JsonObject k = connect(c.userId(), s, str(b, "connect_type_id").isEmpty() ? "1" : str(b, "connect_type_id"), "call");
            JsonObject o = ok("Call request sent to " + str(s, "name"));
            o.addProperty("success", 200);
            o.addProperty("connect_id", str(k, "connect_id"));
            return o;
        });
        post("api/v2/get-connects-based-on-connect-type", model("app.model.ConnectsTypeResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            String type = str(b, "connect_type_id");
            String company = companyId(b);
            List<JsonObject> rows = new ArrayList<>();
            synchronized (store()) {
                for (JsonObject k : store().connects) {
                    if (str(k, "user_id").equals(c.userId()) && (type.isEmpty() || str(k, "connect_type_id").equals(type))
                            && (company.isEmpty() || str(k, "company_id").equals(company))) {
                        rows.add(connection(k));
                    }
                }
            }
            JsonObject o = ok("Connections", "data", array(page(rows, integer(b, "skip", 0), integer(b, "limit", 0))));
            o.addProperty("recordsTotal", rows.size());
            o.addProperty("recordsFiltered", rows.size());
            return o;
        });
        post("api/v2/get-connect-details-by-company", model("app.model.ConnectsByCompanyResponse"), REQUIRED, c -> {
            JsonObject b = c.body(model("app.model.CallDetailsRequest"));
            List<JsonObject> rows = new ArrayList<>();
            // The app sends the supplier's seller id or its company id: either finds the supplier.
            JsonObject s = store().supplier(str(b, "company_id"));
            synchronized (store()) {
                for (JsonObject k : store().connects) {
                    if (str(k, "user_id").equals(c.userId()) && s != null && str(k, "company_id").equals(str(s, "company_id"))
                            && (str(b, "connect_type_id").isEmpty() || str(k, "connect_type_id").equals(str(b, "connect_type_id")))) {
                        rows.add(connection(k));
                    }
                }
            }
            return ok("Connect details", "data", array(rows));
        });
        // connect.model.ConnectionListResponse is not in the build yet: data lists the
        // companies the user has connected with.
        post("api/v2/company-connection-list", model("app.connect.model.ConnectionListResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            List<JsonObject> rows = new ArrayList<>();
            List<String> seen = new ArrayList<>();
            synchronized (store()) {
                for (JsonObject k : store().connects) {
                    if (str(k, "user_id").equals(c.userId()) && !seen.contains(str(k, "company_id"))) {
                        seen.add(str(k, "company_id"));
                        rows.add(connection(k));
                    }
                }
            }
            JsonObject o = ok("Connections", "data", array(page(rows, integer(b, "skip", 0), integer(b, "limit", 0))));
            o.addProperty("total", rows.size());
            return o;
        });
        post("api/v2/update-chat-list", model("app.model.ImageUrlResponse"), REQUIRED, c -> {
            JsonObject m = c.body(model("app.message.MessageSummaryDto"));
            if (str(m, "company_id").isEmpty()) {
                throw bad("company_id is required");
            }
            synchronized (store()) {
                store().chatList.removeIf(x -> str(x, "user_id").equals(str(m, "user_id")) && str(x, "company_id").equals(str(m, "company_id")));
                m.addProperty("buyer_id", c.userId());
                m.addProperty("updated_at", BackendStore.now());
                store().chatList.add(0, m);
                JsonObject s = store().supplier(str(m, "company_id"));
                if (s != null) {
                    connect(c.userId(), s, "2", "chat");
                }
            }
            JsonObject o = ok("Chat list updated");
            o.addProperty("imageUrl", "");
            return o;
        });
        post("api/v2/update-customer-support-chat-list", model("app.model.ImageUrlResponse"), REQUIRED, c -> {
            JsonObject m = c.json().deepCopy();
            synchronized (store()) {
                m.addProperty("buyer_id", c.userId());
                m.addProperty("support", true);
                m.addProperty("updated_at", BackendStore.now());
                store().chatList.add(0, m);
            }
            String url = "";
            for (BackendServer.Part p : c.files()) {
                url = store().keepUpload(p);
            }
            JsonObject o = ok("Support chat updated");
            o.addProperty("imageUrl", url);
            return o;
        });
        post("api/push-notification", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            JsonObject p = c.body(model("com.raldarel.melsalia.data.model.user.PushNotificationReq"));
            if (str(p, "to_id").isEmpty()) {
                throw bad("to_id is required");
            }
            synchronized (store()) {
                p.addProperty("sent_at", BackendStore.now());
                p.addProperty("sender", c.userId());
                // The server would hand this to FCM for the receiver's registered tokens.
                int tokens = 0;
                for (JsonObject t : store().fcmTokens) {
                    tokens += str(t, "buyer_id").equals(str(p, "to_id")) ? 1 : 0;
                }
                p.addProperty("delivered_to_tokens", tokens);
                store().pushes.add(p);
                if (store().userById(str(p, "to_id")) != null) {
                    store().notify(str(p, "to_id"), str(p, "title"), str(p, "message"), str(p, "type"), str(p, "custom_data"));
                }
            }
            return ok("Notification sent");
        });
        post("api/v2/tata-click-to-call", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            if (str(b, "from").isEmpty() || str(b, "to").isEmpty()) {
                throw bad("from and to are required");
            }
            synchronized (store()) {
                JsonObject call = of("id", store().nextId(), "user_id", c.userId(), "from", str(b, "from"), "to", str(b, "to"),
                        "at", BackendStore.now(), "status", "initiated");
                store().calls.add(call);
            }
            return ok("Call initiated. You will receive a call shortly.");
        });
    }

    private static String companyId(JsonObject b) {
        for (String k : new String[]{"company_id", "companyId", "seller_id"}) {
            if (!str(b, k).isEmpty()) {
                return str(b, k);
            }
        }
        return "";
    }

    /** Records (or refreshes) a connection of the user with a supplier. */
    private static JsonObject connect(String userId, JsonObject s, String typeId, String as) {
        synchronized (store()) {
            for (JsonObject k : store().connects) {
                if (str(k, "user_id").equals(userId) && str(k, "company_id").equals(str(s, "company_id")) && str(k, "connect_type_id").equals(typeId)) {
                    k.addProperty("last_date_time", BackendStore.now());
                    return k;
                }
            }
            JsonObject k = of("connect_id", Long.parseLong(store().nextId()), "connect_type_id", Integer.parseInt(typeId), "connect_as", as,
                    "user_id", userId, "company_id", str(s, "company_id"), "seller_id", str(s, "id"),
                    "last_date_time", BackendStore.now(), "created_by", "buyer");
            store().connects.add(0, k);
            return k;
        }
    }

    /** ConnectArray / connection row. */
    private static JsonObject connection(JsonObject k) {
        JsonObject s = store().supplier(str(k, "company_id"));
        JsonObject o = k.deepCopy();
        o.addProperty("company_name", str(s, "name"));
        o.addProperty("company_image", store().media(str(s, "logo")));
        o.addProperty("company_logo", store().media(str(s, "logo")));
        o.addProperty("seller_name", str(obj(s, "contact"), "name"));
        return o;
    }

    // ---- notifications ----------------------------------------------------------------------

    private static void registerNotifications() {
        post("api/v2/get-buyer-notification-history", model("app.notification.NotificationListResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            String search = str(b, "search").toLowerCase(Locale.ROOT);
            String filter = str(b, "filter");
            List<JsonObject> all;
            synchronized (store()) {
                all = new ArrayList<>(store().notifications.getOrDefault(c.userId(), List.of()));
            }
            int read = 0;
            for (JsonObject n : all) {
                read += "1".equals(str(n, "read_status")) ? 1 : 0;
            }
            int total = all.size();
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject n : all) {
                if (!search.isEmpty() && !(str(n, "title") + " " + str(n, "message")).toLowerCase(Locale.ROOT).contains(search)) {
                    continue;
                }
                if (filter.equals("read") && !"1".equals(str(n, "read_status")) || filter.equals("unread") && "1".equals(str(n, "read_status"))) {
                    continue;
                }
                rows.add(n);
            }
            if ("asc".equalsIgnoreCase(str(b, "sort")) || "oldest".equalsIgnoreCase(str(b, "sort"))) {
                java.util.Collections.reverse(rows);
            }
            JsonObject o = ok("Notifications", "data", array(page(rows, integer(b, "skip", 0), integer(b, "limit", 0))));
            o.addProperty("total_count", total);
            o.addProperty("read_count", read);
            o.addProperty("unread_count", total - read);
            return o;
        });
        post("api/v2/update-notification-read-status", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            String id = c.field("id");
            synchronized (store()) {
                for (JsonObject n : store().notifications.getOrDefault(c.userId(), List.of())) {
                    if (id.equals("all") || str(n, "id").equals(id)) {
                        n.addProperty("read_status", "1");
                        n.addProperty("updated_at", BackendStore.now());
                        if (!id.equals("all")) {
                            return ok("Marked as read");
                        }
                    }
                }
            }
            if (id.equals("all")) {
                return ok("All marked as read");
            }
            throw bad("Notification not found");
        });
        post("api/v2/delete-buyer-notification-history", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            String ids = c.field("notification_id");
            int removed = 0;
            synchronized (store()) {
                List<JsonObject> mine = store().notifications.getOrDefault(c.userId(), new ArrayList<>());
                for (String id : ids.split(",")) {
                    String one = id.trim();
                    int before = mine.size();
                    mine.removeIf(n -> one.equals("all") || str(n, "id").equals(one));
                    removed += before - mine.size();
                }
            }
            if (removed == 0) {
                throw bad("Notification not found");
            }
            return ok(removed + " notification(s) deleted");
        });
    }

    // ---- stories ------------------------------------------------------------------------------

    private static void registerStories() {
        post("api/get-stories-list", model("app.model.StoryListResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            String search = str(b, "search").toLowerCase(Locale.ROOT);
            String filter = str(b, "filter_id");
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(store().seed, "stories")) {
                JsonObject s = e.getAsJsonObject();
                if (!search.isEmpty() && !(str(s, "story_title") + " " + str(s, "story_description")).toLowerCase(Locale.ROOT).contains(search)) {
                    continue;
                }
                // Bookmark (2), Unread (3) and Liked (4) select by the user's own marks on the story.
                JsonObject mark = state(c.userId(), str(s, "story_id"));
                boolean kept = filter.equals("2") ? "1".equals(str(mark, "bookmarked")) : filter.equals("3") ? !"1".equals(str(mark, "read"))
                        : filter.equals("4") ? "1".equals(str(mark, "liked")) : filter.equals(str(s, "type"));
                if (!filter.isEmpty() && !filter.equals("0") && !kept) {
                    continue;
                }
                rows.add(storyItem(s, c.userId()));
            }
            JsonObject o = ok("Stories", "data", array(page(rows, integer(b, "skip", 0), integer(b, "limit", 0))));
            o.addProperty("total_count", rows.size());
            return o;
        });
        post("api/get-story-details", model("app.model.StoryFullViewRes"), REQUIRED, c -> {
            JsonObject s = story(c.field("url_slug"), "url_slug");
            JsonObject state = state(c.userId(), str(s, "story_id"));
            JsonObject seller = store().supplier(str(s, "seller_id"));
            JsonObject contact = obj(seller, "contact");
            JsonObject full = of("pk_story_id", Integer.parseInt(str(s, "story_id")), "fk_seller_id", Long.parseLong(str(s, "seller_id")),
                    "story_title", str(s, "story_title"), "story_short_description", str(s, "story_short_description"),
                    "story_description", str(s, "story_description"), "story_image", store().media(str(s, "story_image")),
                    "story_created_at", str(s, "story_created_at"), "created_at", str(s, "story_created_at"),
                    "shared_url", store().baseUrl + "stories/" + str(s, "url_slug"),
                    "likes", String.valueOf(likes(s)), "is_liked", str(state, "liked"), "is_readed", str(state, "read"),
                    "is_bookmarked", str(state, "bookmarked"), "story_status", 1, "created_by", Long.parseLong(str(s, "seller_id")),
                    "save_or_publish", 1, "story_approved", 1);
            JsonObject sellerDetail = of("pk_seller_company_id", Integer.parseInt(str(seller, "company_id")),
                    "fk_seller_account_id", Integer.parseInt(str(seller, "account_id")), "seller_company_name", str(seller, "name"),
                    "seller_brand_name", str(seller, "name"), "seller_company_email", str(contact, "email"),
                    "seller_company_phone", str(contact, "phone"), "seller_company_logo", store().media(str(seller, "logo")),
                    "seller_company_description", str(seller, "desc"), "owner_name", str(contact, "name"),
                    "display_short_name", str(seller, "name"), "display_short_logo", store().media(str(seller, "logo")));
            return ok("Story", "data", of("is_admin", 0, "story_full_view", full, "seller_details", sellerDetail));
        });
        post("api/v2/update-story-read", model("app.model.StoryReadResponse"), REQUIRED, c -> storyAction(c, "read"));
        post("api/v2/update-story-bookmark-unbookmark", model("app.model.StoryReadResponse"), REQUIRED, c -> storyAction(c, "bookmarked"));
        post("api/v2/update-story-like-unlike", model("app.model.StoryListResponse"), REQUIRED, c -> {
            storyAction(c, "liked");
            JsonObject s = story(str(c.body(model("app.model.StoryActionRequest")), "story_id"), "story_id");
            JsonArray data = new JsonArray();
            data.add(storyItem(s, c.userId()));
            JsonObject o = ok("Story updated", "data", data);
            o.addProperty("total_count", 1);
            return o;
        });
    }

    private static JsonObject storyAction(BackendServer.Call c, String what) throws BackendServer.Failure {
        JsonObject b = c.body(model("app.model.StoryActionRequest"));
        JsonObject s = story(str(b, "story_id"), "story_id");
        JsonObject state = state(c.userId(), str(s, "story_id"));
        String value;
        switch (what) {
            case "read":
                value = str(b, "read").isEmpty() ? "1" : str(b, "read");
                break;
            case "bookmarked":
                value = str(b, "bookmark").isEmpty() ? ("1".equals(str(state, "bookmarked")) ? "0" : "1") : str(b, "bookmark");
                break;
            default:
                // type carries like (1) or unlike (0); without it the like toggles.
                value = str(b, "type").matches("[01]") ? str(b, "type") : ("1".equals(str(state, "liked")) ? "0" : "1");
        }
        synchronized (store()) {
            state.addProperty(what, value);
        }
        return ok("Story updated", "data", of("story_read", integer(state, "read", 0), "story_bookmarked", integer(state, "bookmarked", 0)));
    }

    private static JsonObject story(String id, String key) throws BackendServer.Failure {
        JsonObject s = CatalogRoutes.find(arr(store().seed, "stories"), key, id);
        if (s == null) {
            throw bad("Story not found");
        }
        return s;
    }

    /** The user's read/like/bookmark state of one story. */
    private static JsonObject state(String userId, String storyId) {
        synchronized (store()) {
            return store().storyState.computeIfAbsent(userId + ":" + storyId, k -> of("read", "0", "liked", "0", "bookmarked", "0"));
        }
    }

    private static int likes(JsonObject s) {
        int n = integer(s, "likes", 0);
        synchronized (store()) {
            for (java.util.Map.Entry<String, JsonObject> e : store().storyState.entrySet()) {
                if (e.getKey().endsWith(":" + str(s, "story_id")) && "1".equals(str(e.getValue(), "liked"))) {
                    n++;
                }
            }
        }
        return n;
    }

    /** A StoryItem row; its "type" is the app's own mark of the list's loading row, so a story goes without it. */
    private static JsonObject storyItem(JsonObject s, String userId) {
        JsonObject state = state(userId, str(s, "story_id"));
        JsonObject seller = store().supplier(str(s, "seller_id"));
        String likes = String.valueOf(likes(s));
        return of("story_id", str(s, "story_id"), "url_slug", str(s, "url_slug"), "story_title", str(s, "story_title"),
                "story_short_description", str(s, "story_short_description"), "story_description", str(s, "story_description"),
                "story_image", store().media(str(s, "story_image")), "story_created_at", str(s, "story_created_at"),
                "company_id", str(s, "company_id"), "seller_account_name", str(seller, "name"),
                "seller_account_logo", store().media(str(seller, "logo")), "shared_url", store().baseUrl + "stories/" + str(s, "url_slug"),
                "likes", likes, "story_likes", likes, "is_liked", str(state, "liked"), "is_readed", str(state, "read"),
                "is_bookmarked", str(state, "bookmarked"), "follow", "0");
    }

    // ---- blogs, feedback, support, dropdowns ------------------------------------------------

    private static void registerBlogsAndSupport() {
        // The list screen reads the categories as BlogListResponse: data lists BlogItem {id, name}; with no
        // categories the reply carries no data.
        get("api/get-blog-categories", model("com.raldarel.melsalia.data.model.user.BlogListResponse"), REQUIRED, c ->
                arr(store().seed, "blog_categories").size() > 0 ? ok("Blog categories", "data", arr(store().seed, "blog_categories")) : ok("Blog categories"));
        // The list screen reads a page as UserListResponse: BlogDetails items and total_count.
        post("api/get-blogs-list", model("com.raldarel.melsalia.data.model.user.UserListResponse"), REQUIRED, c -> {
            JsonObject b = c.json();
            String cat = str(b, "category");
            String search = str(b, "search").toLowerCase(Locale.ROOT);
            List<JsonObject> rows = new ArrayList<>();
            for (JsonElement e : arr(store().seed, "blogs")) {
                JsonObject blog = e.getAsJsonObject();
                if (!cat.isEmpty() && !cat.equals("0") && !cat.equalsIgnoreCase("all") && !cat.equals(str(blog, "category_id"))
                        && !cat.equalsIgnoreCase(str(blog, "category_name"))) {
                    continue;
                }
                if (!search.isEmpty() && !(str(blog, "blog_title") + " " + str(blog, "blog_sub_title")).toLowerCase(Locale.ROOT).contains(search)) {
                    continue;
                }
                rows.add(blogSummary(blog));
            }
            JsonObject o = ok("Blogs", "data", array(page(rows, integer(b, "skip", 0), integer(b, "limit", 0))));
            o.addProperty("total_count", rows.size());
            return o;
        });
        get("api/get-blog-details/", model("com.raldarel.melsalia.data.model.user.BlogResponse"), NONE, c -> {
            JsonObject blog = CatalogRoutes.find(arr(store().seed, "blogs"), "url_slug", c.tail());
            if (blog == null) {
                throw bad("Blog not found");
            }
            JsonObject o = blogSummary(blog);
            o.addProperty("description", str(blog, "description"));
            o.addProperty("shared_url", store().baseUrl + "blogs/" + str(blog, "url_slug"));
            JsonArray recommended = new JsonArray();
            for (JsonElement e : arr(store().seed, "blogs")) {
                if (e != blog && str(e.getAsJsonObject(), "category_id").equals(str(blog, "category_id"))) {
                    recommended.add(blogSummary(e.getAsJsonObject()));
                }
            }
            o.add("recomended_blog", recommended);
            JsonArray toc = new JsonArray();
            toc.add(of("id", "1", "level", "1", "text", str(blog, "blog_title")));
            o.add("table_of_content", toc);
            return ok("Blog", "blog", o);
        });
        get("api/v2/get-list-of-sample-issues", model("app.model.FeedbackResponse"), REQUIRED, c -> {
            JsonArray issues = arr(store().seed, "sample_issues");
            JsonObject o = ok("Sample issues", "data", issues);
            o.addProperty("recordsTotal", issues.size());
            o.addProperty("recordsFiltered", issues.size());
            return o;
        });
        post("api/v2/submit-feedback", model("app.model.FeedbackResponse"), REQUIRED, c -> {
            JsonObject f = c.body(model("app.model.FeedbackForm"));
            if (str(f, "feedback_desc").trim().isEmpty() && str(f, "feedBackDesc").trim().isEmpty()) {
                throw bad("Please write your feedback");
            }
            synchronized (store()) {
                f.addProperty("user_id", c.userId());
                f.addProperty("at", BackendStore.now());
                store().feedback.add(f);
            }
            return ok("Thank you for your feedback");
        });
        // Signed out too: the sign-up screen's "Need help?" opens the ticket form (no user, no notification).
        post("api/v2/create-ticket", model("app.model.SubmitIssueRes"), OPTIONAL, c -> {
            JsonObject t = c.body(model("app.model.SummaryRequest"));
            if (str(t, "issue").trim().isEmpty()) {
                throw bad("Please describe the issue");
            }
            String code;
            synchronized (store()) {
                code = "TKT" + store().nextId();
                t.addProperty("ticket", code);
                t.addProperty("user_id", c.userId());
                t.addProperty("status", "Open");
                t.addProperty("at", BackendStore.now());
                store().tickets.add(t);
                if (!c.userId().isEmpty()) {
                    store().notify(c.userId(), "Support ticket created", "Ticket " + code + ": " + str(t, "subject"), "support", code);
                }
            }
            JsonObject o = ok("Ticket created");
            o.addProperty("data", code);
            return o;
        });
        // app.model.FeedRepository (the response type declared here) is not in the build yet:
        // data holds the dropdown lists of the profile.
        get("api/db-defined-dropdowns", model("app.model.FeedRepository"), NONE, c -> ok("Dropdowns", "data", store().seed.get("profile_dropdowns")));
    }

    private static JsonObject blogSummary(JsonObject blog) {
        JsonObject o = blog.deepCopy();
        o.addProperty("blog_image", store().media(str(blog, "blog_image")));
        return o;
    }
}
