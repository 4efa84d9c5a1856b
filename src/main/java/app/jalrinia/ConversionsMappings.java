package app.jalrinia;

import com.facebook.appevents.cloudbridge.AppEventUserAndAppDataField;
import com.facebook.appevents.cloudbridge.AppEventsConversionsAPITransformer;
import com.facebook.appevents.cloudbridge.ConversionsAPIEventName;
import com.facebook.appevents.cloudbridge.ConversionsAPISection;
import com.facebook.appevents.cloudbridge.ConversionsAPIUserAndAppDataField;
import com.facebook.appevents.cloudbridge.CustomEventField;
import java.util.HashMap;
import java.util.Map;

/**
 * Where each app-event field goes in a conversions request, read from the Facebook SDK's own
 * tables. Sections and fields are numbers counted from 1 (0 is none), as TaskRunnable reads them:
 * section 1 is user data, 2 app data, 3 custom data; in customEventFields the fields of the event
 * itself (the SDK's custom-events section) are section 0.
 */
public final class ConversionsMappings {

  /** One table entry: the section a field goes to and the field it becomes there. */
  public static final class FieldMapping {
    public final int section;
    public final int field;

    public FieldMapping(int section, int field) {
      this.section = section;
      this.field = field;
    }
  }

  public static final Map<AppEventUserAndAppDataField, FieldMapping> appEventFields = new HashMap<>();
  public static final Map<CustomEventField, FieldMapping> customEventFields = new HashMap<>();
  public static final Map<String, ConversionsAPIEventName> standardEventNames =
      AppEventsConversionsAPITransformer.standardEventTransformations;

  static {
    add(AppEventUserAndAppDataField.ANON_ID, ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.ANON_ID);
    add(AppEventUserAndAppDataField.APP_USER_ID, ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.FB_LOGIN_ID);
    add(AppEventUserAndAppDataField.ADVERTISER_ID, ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.MAD_ID);
    add(AppEventUserAndAppDataField.PAGE_ID, ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.PAGE_ID);
    add(AppEventUserAndAppDataField.PAGE_SCOPED_USER_ID, ConversionsAPISection.USER_DATA, ConversionsAPIUserAndAppDataField.PAGE_SCOPED_USER_ID);
    // user data is merged key by key, so it names no field of its own
    add(AppEventUserAndAppDataField.USER_DATA, ConversionsAPISection.USER_DATA, null);
    add(AppEventUserAndAppDataField.ADV_TE, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.ADV_TE);
    add(AppEventUserAndAppDataField.APP_TE, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.APP_TE);
    add(AppEventUserAndAppDataField.CONSIDER_VIEWS, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.CONSIDER_VIEWS);
    add(AppEventUserAndAppDataField.DEVICE_TOKEN, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.DEVICE_TOKEN);
    add(AppEventUserAndAppDataField.EXT_INFO, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.EXT_INFO);
    add(AppEventUserAndAppDataField.INCLUDE_DWELL_DATA, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INCLUDE_DWELL_DATA);
    add(AppEventUserAndAppDataField.INCLUDE_VIDEO_DATA, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INCLUDE_VIDEO_DATA);
    add(AppEventUserAndAppDataField.INSTALL_REFERRER, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INSTALL_REFERRER);
    add(AppEventUserAndAppDataField.INSTALLER_PACKAGE, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.INSTALLER_PACKAGE);
    add(AppEventUserAndAppDataField.RECEIPT_DATA, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.RECEIPT_DATA);
    add(AppEventUserAndAppDataField.URL_SCHEMES, ConversionsAPISection.APP_DATA, ConversionsAPIUserAndAppDataField.URL_SCHEMES);
    for (Map.Entry<CustomEventField, AppEventsConversionsAPITransformer.SectionCustomEventFieldMapping> e
        : AppEventsConversionsAPITransformer.customEventTransformations.entrySet()) {
      ConversionsAPISection section = e.getValue().getSection();
      int sectionNumber = section == ConversionsAPISection.CUSTOM_EVENTS ? 0 : section.ordinal() + 1;
      customEventFields.put(e.getKey(), new FieldMapping(sectionNumber, e.getValue().getField().ordinal() + 1));
    }
  }

  private static void add(AppEventUserAndAppDataField key, ConversionsAPISection section, ConversionsAPIUserAndAppDataField field) {
    appEventFields.put(key, new FieldMapping(section.ordinal() + 1, field == null ? 0 : field.ordinal() + 1));
  }

  /** The value as the endpoint wants it for this custom-event field (the SDK's own conversion). */
  public static Object transformValue(Object value, String field) {
    return AppEventsConversionsAPITransformer.transformValue$facebook_core_release(field, value);
  }
}
