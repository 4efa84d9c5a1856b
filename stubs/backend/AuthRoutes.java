package backend;

import static backend.BackendServer.Auth.NONE;
import static backend.BackendServer.Auth.OPTIONAL;
import static backend.BackendServer.Auth.REQUIRED;
import static backend.BackendServer.bad;
import static backend.BackendServer.get;
import static backend.BackendServer.model;
import static backend.BackendServer.ok;
import static backend.BackendServer.post;
import static backend.BackendServer.route;
import static backend.BackendStore.arr;
import static backend.BackendStore.obj;
import static backend.BackendStore.of;
import static backend.BackendStore.str;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;
import java.util.Map;

/**
 * A stand-in for the app's backend: start-up gates, sign-in and sign-up (OTP and password),
 * the user record and the profile. OTPs are made here and written to the log, where a real
 * server would send an SMS or e-mail.
 */
final class AuthRoutes {

    private AuthRoutes() {
    }

    static void register() {
        // ---- the three gates and start-up -----------------------------------------------
        get("api/v2/app-version-details", model("app.model.AppVersionResponse"), NONE,
                c -> ok("App version details", "data", store().seed.get("app_version")));
        get("api/mobile-app-settings", model("com.raldarel.melsalia.data.model.user.SignupConfigResponse"), NONE, c -> {
            JsonObject settings = obj(store().seed, "settings").deepCopy();
            for (String k : new String[]{"email_icon", "school_name_icon", "signup_icon", "verify_otp_icon"}) {
                settings.addProperty(k, store().media(str(settings, k)));
            }
            return ok("Settings", "data", settings);
        });
        // model.OnBoardingResponse is not in the build yet: sent as built (screen_content[]).
        get("api/onboarding", model("model.OnBoardingResponse"), OPTIONAL, c -> {
            JsonObject onboarding = obj(store().seed, "onboarding").deepCopy();
            for (JsonElement e : arr(onboarding, "screen_content")) {
                e.getAsJsonObject().addProperty("image", store().media(str(e.getAsJsonObject(), "image")));
            }
            // model.OnBoardingResponse is not written yet; it may turn out to be the envelope around
            // newsignup.OnBoardingResponse (data.screen_content) or that class itself (screen_content).
            JsonObject o = ok("Onboarding", "data", onboarding);
            o.add("screen_content", onboarding.get("screen_content"));
            return o;
        });
        post("api/app-downloads", model("com.raldarel.melsalia.data.model.user.CommonResponse"), NONE, c -> {
            JsonObject d = c.body(model("app.model.DeviceInfo"));
            d.addProperty("at", BackendStore.now());
            synchronized (store()) {
                store().appDownloads.add(d);
            }
            return ok("Download recorded");
        });
        get("api/v2/user", model("com.raldarel.melsalia.data.model.user.UserResponse"), REQUIRED, c -> {
            JsonObject u = c.user.deepCopy();
            // app_info is the version live now (the version-details route's), not the one the account was made under.
            u.add("app_info", store().seed.get("app_version").deepCopy());
            // A mark, never the password itself: Settings offers "Reset Password" when the account has one.
            String password = store().passwords.get(c.userId());
            if (password != null && !password.isEmpty()) {
                u.addProperty("mob_user_password", "set");
            }
            return ok("User details", "user", u);
        });
        post("api/update-firebase-token", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            JsonObject t = c.body(model("com.raldarel.melsalia.data.model.user.UpdateTokenReq"));
            t.addProperty("buyer_id", c.userId());
            synchronized (store()) {
                store().fcmTokens.removeIf(o -> str(o, "buyer_id").equals(c.userId())
                        && str(o, "device_token").equals(str(t, "device_token")));
                store().fcmTokens.add(t);
            }
            return ok("Token updated");
        });
        // model.SignupStepsResponse is not in the build yet: data is the list of step tags.
        get("api/fetch-signup-steps", model("app.auth.model.SignupStepsResponse"), NONE, c -> ok("Signup steps", "data", store().seed.get("signup_steps")));

        // ---- OTP and password sign-in ---------------------------------------------------
        post("api/global-send-buyer-otp", model("com.raldarel.melsalia.data.model.user.GlobalSendOtpResponse"), OPTIONAL, AuthRoutes::sendOtp);
        // model.GlobalVerifyOtpResponse waits for its data class (ForgotPasswordFragment): sent
        // as built, data {token, user}.
        post("api/global-verify-buyer-otp", model("model.GlobalVerifyOtpResponse"), OPTIONAL, AuthRoutes::verifyOtp);
        post("api/global-update-buyer-user", model("model.GlobalVerifyOtpResponse"), REQUIRED, AuthRoutes::updateUser);
        // user.LoginResponse is not in the build yet: data {token, user}.
        post("api/global-verify-buyer-password", model("com.raldarel.melsalia.data.model.user.LoginResponse"), OPTIONAL, AuthRoutes::passwordSignIn);
        post("api/v2/social-login-v2", model("com.raldarel.melsalia.data.model.user.LoginResponse"), NONE, AuthRoutes::socialLogin);
        // model.RequestBody2 is not in the build yet: its fields are read by their JSON names.
        post("api/update-buyer-user-details-v2", model("com.raldarel.melsalia.data.model.user.AuthResponse"), NONE, AuthRoutes::signupDetails);
        post("api/v2/update-buyer-password", model("app.model.StatusMessage"), NONE, AuthRoutes::forgotPassword);
        post("api/v2/update-buyer-password-v2", model("app.model.StatusMessage"), NONE, AuthRoutes::forgotPassword);
        // user.ResetPasswordResponse is not in the build yet: status and message.
        post("api/v2/reset-password", model("com.raldarel.melsalia.data.model.user.ResetPasswordResponse"), NONE, AuthRoutes::resetPassword);
        post("api/v2/auth/logout", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            store().dropToken(c.token);
            synchronized (store()) {
                String device = c.field("device_token");
                store().fcmTokens.removeIf(o -> str(o, "buyer_id").equals(c.userId())
                        && (device.isEmpty() || str(o, "device_token").equals(device)));
            }
            return ok("Logged out");
        });

        // ---- user record and profile ----------------------------------------------------
        post("api/v2/update-user-details", model("com.raldarel.melsalia.data.model.user.UserResponse"), REQUIRED, c -> {
            String email = str(c.body(model("com.raldarel.melsalia.data.model.user.UserEmail")), "email").trim();
            if (!email.contains("@")) {
                throw bad("Please enter a valid email");
            }
            JsonObject other = store().findUser(email);
            if (other != null && other != c.user) {
                throw new BackendServer.Failure(409, "This email is already registered");
            }
            synchronized (store()) {
                c.user.addProperty("mob_email", email);
                c.user.addProperty("is_email_verified", "0");
            }
            return ok("User details updated", "user", c.user);
        });
        get("api/v2/update-user-opt-in", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            synchronized (store()) {
                c.user.addProperty("opt_in", "1");
                c.user.addProperty("accept_terms", "true");
            }
            return ok("Opted in");
        });
        get("api/v2/get-profile", model("com.raldarel.melsalia.data.myprofile.MyProfileModelRes"), REQUIRED, c -> ok("Profile", "user", profile(c.user)));
        get("api/v2/my-profile-dropdowns", model("com.raldarel.melsalia.data.myprofile.MyProfileDropDownsRes"), REQUIRED,
                c -> ok("Dropdowns", "data", store().seed.get("profile_dropdowns")));
        post("api/v2/edit-profile", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            JsonObject p = profile(c.user);
            Map<String, String> m = BackendStore.strings(c.json());
            synchronized (store()) {
                copy(m, "name", p, "name");
                copy(m, "alternate_email", p, "alternate_email");
                copy(m, "telephone_number", p, "telephone");
                copy(m, "fax_number", p, "fax");
                copy(m, "profile_hos_type", p, "profile_hos_type_id");
                copy(m, "respondent_type", p, "type_id");
                if (m.containsKey("name")) {
                    setName(c.user, m.get("name"));
                }
            }
            return ok("Profile updated");
        });
        // unnamed.SchoolProfileModelRes is not in the build yet: data is the saved sections.
        get("api/v2/get-school-profile", model("unnamed.SchoolProfileModelRes"), REQUIRED, c -> ok("School profile", "data", schoolProfile(c.userId())));
        post("api/v2/edit-school-profile-app", model("com.raldarel.melsalia.data.model.user.CommonResponse"), REQUIRED, c -> {
            JsonObject body = c.json();
            String type = str(body, "type");
            if (type.isEmpty()) {
                throw bad("type is required");
            }
            synchronized (store()) {
                JsonObject section = body.deepCopy();
                section.remove("type");
                // The app posts head_details / contact_details and reads them back as head_of_school /
                // school_contact_details; school_details and sourcing_details keep their names.
                String key = type.equals("head_details") ? "head_of_school"
                        : type.equals("contact_details") ? "school_contact_details" : type;
                // The contact form posts contact_mobile_number / contact_email, read back as mobile_number / email;
                // the details form posts the year and its drop-downs' ids under the names read back as below.
                for (String[] n : new String[][]{{"contact_mobile_number", "mobile_number"}, {"contact_email", "email"},
                        {"year", "established_year"}, {"medium", "medium_id"}, {"school_management", "school_management_id"},
                        {"school_type", "school_type_id"}, {"school_board", "school_board_id"},
                        {"school_streams", "stream_available_id"}, {"type_of_school", "type_of_school_id"}}) {
                    if (section.has(n[0])) {
                        section.add(n[1], section.remove(n[0]));
                    }
                }
                // The details page shows each picked id's name (from the list it was picked from) and the code's place.
                JsonObject place = key.equals("school_details") ? pincode(str(section, "pincode")) : null;
                for (String[] n : new String[][]{{"medium", "school_medium"}, {"school_management", "school_management"},
                        {"school_type", "school_type"}, {"type_of_school", "type_of_school"}, {"stream_available", "streams"}, {"school_board", ""}}) {
                    for (JsonElement t : n[1].isEmpty() ? schoolBoards(place) : arr(obj(store().seed, "profile_dropdowns"), n[1])) {
                        if (section.has(n[0] + "_id") && str(t.getAsJsonObject(), "id").equals(str(section, n[0] + "_id"))) {
                            section.addProperty(n[0] + "_name", str(t.getAsJsonObject(), "name"));
                        }
                    }
                }
                if (place != null) {
                    section.add("city_name", place.get("city"));
                    section.add("state_name", place.get("state"));
                    section.addProperty("country_name", "India");
                }
                // The head form posts the type's id; the contact page shows its name (the drop-downs' hos list).
                for (JsonElement t : arr(obj(store().seed, "profile_dropdowns"), "hos")) {
                    if (key.equals("head_of_school") && str(t.getAsJsonObject(), "id").equals(str(section, "type_id"))) {
                        section.addProperty("type_name", str(t.getAsJsonObject(), "name"));
                    }
                }
                schoolProfile(c.userId()).add(key, section);
                if (section.has("school_name")) {
                    c.user.addProperty("mob_user_school_name", str(section, "school_name"));
                }
                if (section.has("pincode")) {
                    c.user.addProperty("user_pincode", str(section, "pincode"));
                }
            }
            JsonObject o = ok("Profile updated");
            // The school details form reads "1" for success; the head and contact forms read "200".
            if (type.equals("school_details")) {
                o.addProperty("status", "1");
            }
            return o;
        });
        post("api/v2/get-state-school-boards", model("com.raldarel.melsalia.data.model.user.BoardListResponse"), REQUIRED, c -> {
            JsonObject place = pincode(str(c.body(model("com.melsalia.seller.ui.data.model.user_profile.PincodeReq")), "pincode"));
            JsonArray boards = schoolBoards(place);
            // The school form (its only caller) reads status "1" and the boards of the last state_data entry.
            JsonArray states = new JsonArray();
            states.add(of("boards", boards));
            JsonObject o = ok("Boards", "boards", boards);
            o.addProperty("status", "1");
            o.add("state_data", states);
            return o;
        });
        post("api/v2/fetch-locationby-pincode-v2", model("com.raldarel.melsalia.data.model.user.PincodeRes"), NONE, c -> {
            String pin = str(c.body(model("com.melsalia.seller.ui.data.model.user_profile.PincodeReq")), "pincode").trim();
            JsonObject place = pincode(pin);
            if (place == null) {
                throw bad("Invalid pincode");
            }
            return ok("Location", "data", new com.google.gson.JsonPrimitive(str(place, "city") + ", " + str(place, "state")));
        });
        // The school form's lookup: status "1" with city_data and state_data, or "0" for an unknown code.
        post("api/v2/fetch-locationby-pincode", model("com.raldarel.melsalia.data.model.user.PincodeRes"), NONE, c -> {
            JsonObject place = pincode(str(c.body(model("com.melsalia.seller.ui.data.model.user_profile.PincodeReq")), "pincode").trim());
            if (place == null) {
                return of("status", "0", "message", "Invalid pincode");
            }
            JsonArray states = new JsonArray();
            states.add(of("id", str(place, "state_code"), "name", str(place, "state")));
            return of("status", "1", "message", "Location", "city_data", of("id", str(place, "city"), "name", str(place, "city")),
                    "state_data", states);
        });
        post("api/v2/update-user-pic", model("app.model.UploadResult"), REQUIRED, c -> {
            List<BackendServer.Part> avatar = c.multipart().get("avatar");
            if (avatar == null || avatar.isEmpty() || avatar.get(0).data.length == 0) {
                throw bad("Please choose a picture");
            }
            String url = store().keepUpload(avatar.get(0));
            synchronized (store()) {
                c.user.addProperty("mob_user_avatar", url);
            }
            JsonObject o = ok("Profile picture updated");
            o.addProperty("fileUrl", url);
            o.addProperty("photo", url);
            return o;
        });
        route("DELETE", "api/v2/delete-profile-photo", model("app.model.UploadResult"), REQUIRED, c -> {
            synchronized (store()) {
                c.user.addProperty("mob_user_avatar", "");
            }
            JsonObject o = ok("Profile picture removed");
            o.addProperty("fileUrl", "");
            o.addProperty("photo", "");
            return o;
        });
        post("api/v2/send-buyer-delete-account-request", model("com.raldarel.melsalia.data.model.user.DeleteResponse"), REQUIRED, c -> {
            JsonObject req = c.body(model("com.raldarel.melsalia.data.model.user.DeleteReq"));
            JsonObject d = of("pk_id", Integer.parseInt(store().nextId()), "fk_user_id", Integer.parseInt(c.userId()),
                    "reason", str(req, "reason"), "created_at", BackendStore.now(), "updated_at", BackendStore.now(),
                    "status", "Pending", "reject_reason", "");
            synchronized (store()) {
                store().deleteRequests.put(c.userId(), d);
                c.user.add("delete_request", d);
            }
            return ok("Delete request sent", "data", d);
        });
        post("api/v2/buyer-account-cancel-delete-request", model("com.raldarel.melsalia.data.model.user.DeleteResponse"), REQUIRED, c -> {
            // The request names the account by its mobile number.
            if (!str(c.body(model("com.raldarel.melsalia.data.model.user.DeleteReq")), "mobile").equals(str(c.user, "mob_user_phone"))) {
                throw bad("Mobile number does not match the account");
            }
            JsonObject d;
            synchronized (store()) {
                d = store().deleteRequests.remove(c.userId());
                c.user.remove("delete_request");
            }
            if (d == null) {
                throw bad("No delete request to cancel");
            }
            d.addProperty("status", "Cancelled");
            d.addProperty("updated_at", BackendStore.now());
            return ok("Delete request cancelled", "data", d);
        });
    }

    static BackendStore store() {
        return BackendServer.store;
    }

    /**
     * type signin/forgot: the account must exist (404 otherwise); signup: it must not (409, the
     * app then goes back to sign-in); update: a new address for the signed-in user.
     */
    private static JsonObject sendOtp(BackendServer.Call c) throws BackendServer.Failure {
        JsonObject b = c.json();
        String type = str(b, "type");
        String flag = str(b, "flag");
        String to = str(b, "mob_email").trim();
        if (to.isEmpty()) {
            throw bad("Please enter your mobile number or email");
        }
        if ("email".equals(flag) ? !to.contains("@") : !to.matches("\\d{10}")) {
            throw bad("email".equals(flag) ? "Please enter a valid email" : "Please enter a valid 10 digit mobile number");
        }
        JsonObject existing = store().findUser(to);
        switch (type) {
            case "signin":
            case "forgot":
                if (existing == null) {
                    throw new BackendServer.Failure(404, "No account found for " + to + ". Please sign up.");
                }
                break;
            case "signup":
            case "signup_app":
                if (existing != null && "true".equals(str(existing, "sigup_process_completed"))) {
                    throw new BackendServer.Failure(409, "An account already exists for " + to + ". Please sign in.");
                }
                break;
            case "update":
                if (c.user == null) {
                    throw new BackendServer.Failure(401, "Unauthenticated. Please sign in again.");
                }
                if (existing != null && existing != c.user) {
                    throw new BackendServer.Failure(409, to + " is already in use by another account");
                }
                break;
            default:
                throw bad("Unknown type " + type);
        }
        store().sendOtp(to);
        return ok("OTP sent to " + to);
    }

    private static JsonObject verifyOtp(BackendServer.Call c) throws BackendServer.Failure {
        JsonObject b = c.json();
        String type = str(b, "type");
        String flag = str(b, "flag");
        String to = str(b, "mob_email").trim();
        if (!store().checkOtp(to, str(b, "otp").trim())) {
            throw bad("Invalid OTP");
        }
        JsonObject user = store().findUser(to);
        switch (type) {
            case "signin":
            case "forgot":
                if (user == null) {
                    throw new BackendServer.Failure(404, "No account found for " + to);
                }
                break;
            case "signup_app":
            case "signup":
                if (c.user != null && "email".equals(flag)) {
                    // E-mail step of sign-up: the signed-in user verifies a new address.
                    user = c.user;
                    synchronized (store()) {
                        user.addProperty("mob_email", to);
                        user.addProperty("is_email_verified", "1");
                    }
                } else if (user == null) {
                    user = store().createUser(flag, to);
                }
                if ("true".equals(str(b, "accept_terms"))) {
                    user.addProperty("accept_terms", "true");
                }
                break;
            default:
                throw bad("Unknown type " + type);
        }
        return tokenReply("OTP verified", user);
    }

    /** Updates the signed-in user's name, address, school or pincode after a step of sign-up. */
    private static JsonObject updateUser(BackendServer.Call c) throws BackendServer.Failure {
        Map<String, String> m = BackendStore.strings(c.json());
        if (m.containsKey("otp") && !store().checkOtp(m.get("mob_email"), m.get("otp"))) {
            throw bad("Invalid OTP");
        }
        synchronized (store()) {
            applySignupFields(c.user, m);
        }
        return tokenReply("User updated", c.user, c.token);
    }

    private static JsonObject passwordSignIn(BackendServer.Call c) throws BackendServer.Failure {
        JsonObject b = c.json();
        String to = str(b, "mob_email").trim();
        JsonObject user = store().findUser(to);
        if (user == null) {
            throw new BackendServer.Failure(404, "No account found for " + to);
        }
        String expected = store().passwords.get(str(user, "pk_mobile_user_id"));
        if (expected == null || !expected.equals(str(b, "password"))) {
            throw bad("Incorrect password");
        }
        return tokenReply("Signed in", user);
    }

    /** Google, Facebook or Truecaller sign-in: the identity comes from the client's SDK. */
    private static JsonObject socialLogin(BackendServer.Call c) throws BackendServer.Failure {
        JsonObject b = c.body(model("com.raldarel.melsalia.data.model.user.LoginRequest"));
        String id = str(b, "mob_email").trim();
        if (id.isEmpty()) {
            throw bad("mob_email is required");
        }
        JsonObject user = store().findUser(id);
        if (user == null) {
            user = store().createUser(id.contains("@") ? "email" : "mobile", id);
            if (id.contains("@")) {
                user.addProperty("is_email_verified", "1");
            }
        }
        user.addProperty("login_type", str(b, "login_type"));
        return tokenReply("Signed in", user);
    }

    private static JsonObject signupDetails(BackendServer.Call c) throws BackendServer.Failure {
        Map<String, String> m = BackendStore.strings(c.json());
        String mobile = m.getOrDefault("mobile", m.getOrDefault("mob_email", ""));
        JsonObject user = store().findUser(mobile);
        if (user == null) {
            throw new BackendServer.Failure(404, "No account found for " + mobile);
        }
        synchronized (store()) {
            applySignupFields(user, m);
        }
        JsonObject data = of("token", store().issueToken(user), "user", user);
        return ok("User details updated", "data", data);
    }

    private static JsonObject forgotPassword(BackendServer.Call c) throws BackendServer.Failure {
        JsonObject b = c.body(model("com.raldarel.melsalia.data.model.user.ForgotPasswordReq"));
        String mobile = str(b, "mobile").trim();
        JsonObject user = store().findUser(mobile);
        if (user == null) {
            throw new BackendServer.Failure(404, "No account found for " + mobile);
        }
        String otp = str(b, "otp");
        // The app verifies the OTP first (type forgot) and may send it again here; an OTP that is
        // sent here must still be the current one.
        if (!otp.isEmpty() && store().lastOtp(mobile) != null && !store().checkOtp(mobile, otp)) {
            throw bad("Invalid OTP");
        }
        String password = str(b, "password");
        if (password.length() < 6) {
            throw bad("Password must be at least 6 characters");
        }
        synchronized (store()) {
            store().passwords.put(str(user, "pk_mobile_user_id"), password);
        }
        return ok("Password updated");
    }

    private static JsonObject resetPassword(BackendServer.Call c) throws BackendServer.Failure {
        JsonObject b = c.body(model("com.raldarel.melsalia.data.model.user.PasswordChangeRequest"));
        String who = str(b, "mob_email").isEmpty() ? str(b, "mobile") : str(b, "mob_email");
        JsonObject user = store().findUser(who);
        if (user == null) {
            throw new BackendServer.Failure(404, "No account found");
        }
        String id = str(user, "pk_mobile_user_id");
        String current = store().passwords.get(id);
        // The reset form (security code) sends no current password; one that is sent must match.
        if (current != null && b.has("mob_user_current_password") && !current.equals(str(b, "mob_user_current_password"))) {
            throw bad("Current password is incorrect");
        }
        String next = str(b, "mob_user_password");
        if (next.length() < 6) {
            throw bad("Password must be at least 6 characters");
        }
        if (!next.equals(str(b, "mob_user_password_confirmation"))) {
            throw bad("Passwords do not match");
        }
        synchronized (store()) {
            store().passwords.put(id, next);
        }
        return ok("Password changed");
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static JsonObject tokenReply(String message, JsonObject user) {
        return tokenReply(message, user, store().issueToken(user));
    }

    private static JsonObject tokenReply(String message, JsonObject user, String token) {
        return ok(message, "data", of("token", token, "user", user));
    }

    /** Sign-up fields by the JSON names the app's maps and RequestBody2 use. */
    private static void applySignupFields(JsonObject user, Map<String, String> m) {
        if (m.containsKey("name")) {
            setName(user, m.get("name"));
        }
        if ("email".equals(m.get("flag")) && m.containsKey("mob_email")) {
            user.addProperty("mob_email", m.get("mob_email"));
            user.addProperty("is_email_verified", m.containsKey("otp") ? "1" : str(user, "is_email_verified"));
        } else if ("mobile".equals(m.get("flag")) && m.containsKey("mob_email")) {
            user.addProperty("mob_user_phone", m.get("mob_email"));
        }
        for (String k : new String[]{"school_name", "mob_user_school_name", "institute_name"}) {
            if (m.containsKey(k)) {
                user.addProperty("mob_user_school_name", m.get(k));
            }
        }
        for (String k : new String[]{"pincode", "user_pincode"}) {
            if (m.containsKey(k)) {
                user.addProperty("user_pincode", m.get(k));
            }
        }
        if (m.containsKey("email") && m.get("email").contains("@")) {
            user.addProperty("mob_email", m.get("email"));
        }
        if (m.containsKey("current_signup_step")) {
            user.addProperty("current_signup_step", BackendStore.integer(BackendStore.of("v", m.get("current_signup_step")), "v", 1));
        }
        for (String k : new String[]{"sigup_process_completed", "signup_process_completed"}) {
            if (m.containsKey(k)) {
                user.addProperty("sigup_process_completed", m.get(k));
            }
        }
        if (m.containsKey("accept_terms")) {
            user.addProperty("accept_terms", m.get("accept_terms"));
        }
        boolean complete = !str(user, "mob_first_name").isEmpty() && !str(user, "mob_email").isEmpty()
                && !str(user, "mob_user_school_name").isEmpty() && !str(user, "user_pincode").isEmpty();
        if (complete) {
            user.addProperty("sigup_process_completed", "true");
            user.addProperty("signup_step", "done");
            user.addProperty("current_signup_step", 6);
        }
    }

    static void setName(JsonObject user, String name) {
        String n = name.trim();
        int space = n.indexOf(' ');
        user.addProperty("mob_first_name", space < 0 ? n : n.substring(0, space));
        user.addProperty("mob_last_name", space < 0 ? "" : n.substring(space + 1).trim());
    }

    private static void copy(Map<String, String> from, String key, JsonObject to, String field) {
        if (from.containsKey(key)) {
            to.addProperty(field, from.get(key));
        }
    }

    /** MyProfileModel of the user, made from the account on first read. */
    private static JsonObject profile(JsonObject user) {
        synchronized (store()) {
            return store().profiles.computeIfAbsent(str(user, "pk_mobile_user_id"), k -> {
                String name = (str(user, "mob_first_name") + " " + str(user, "mob_last_name")).trim();
                return of("name", name, "email", str(user, "mob_email"), "number", str(user, "mob_user_phone"),
                        "alternate_email", "", "telephone", "", "fax", "", "type_name", "", "type_id", "",
                        "profile_hos_type_name", "", "profile_hos_type_id", "", "social_links", new JsonArray());
            });
        }
    }

    private static JsonObject schoolProfile(String userId) {
        synchronized (store()) {
            return store().schoolProfiles.computeIfAbsent(userId, k -> new JsonObject());
        }
    }

    /** The national boards and, for a known code, its state's board. */
    private static JsonArray schoolBoards(JsonObject place) {
        JsonArray boards = arr(store().seed, "boards").deepCopy();
        if (place != null) {
            boards.add(of("id", "state-" + str(place, "state_code"), "name", str(place, "state") + " State Board", "is_selected", false));
        }
        return boards;
    }

    private static JsonObject pincode(String pin) {
        for (JsonElement e : arr(store().seed, "pincodes")) {
            if (str(e.getAsJsonObject(), "pincode").equals(pin)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
