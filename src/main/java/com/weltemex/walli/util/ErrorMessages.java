/*
 * Turns failed API calls into user-facing feedback. getErrorResponse decodes a Retrofit error body
 * into an ApiResponse using the converter of the shared WalliApiClient.retrofit instance. When
 * that body cannot be read, it falls back to getTryAgainResponse. getErrorMessage maps a numeric
 * API code to text, mostly localized strings from the app resources; the -123 value used by the
 * fallback is one of the codes it handles, giving the same try-again text.
 */
package com.weltemex.walli.util;

import android.content.Context;

import com.weltemex.walli.R;
import com.weltemex.walli.app.WalliApp;
import com.weltemex.walli.service.WalliApiClient;
import com.weltemex.walli.service.response.ApiResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Response;

public class ErrorMessages {

    /**
     * Expects a response whose errorBody holds the server's error payload. That payload is parsed
     * with whatever converter the shared Retrofit instance has for ApiResponse, so its format has
     * to match that class.
     */
    public static ApiResponse getErrorResponse(Response<?> response) {
        Converter<ResponseBody, ApiResponse> errorConverter =
                WalliApiClient.retrofit.responseBodyConverter(ApiResponse.class, ApiResponse.class.getAnnotations());
        ApiResponse errorResponse;

        try {
            // Only IOException is caught here. A read failure of that kind yields the generic
            // try-again response instead of null, while any other exception from convert
            // propagates to the caller.
            errorResponse = errorConverter.convert(response.errorBody());
        } catch (IOException e) {
            errorResponse = getTryAgainResponse();
        }
        return errorResponse;
    }

    /**
     * The error given when a response can't be read or a call fails: -123 and the try-again text.
     */
    public static ApiResponse getTryAgainResponse() {
        return new ApiResponse(-123, WalliApp.getInstance().getString(R.string.error_try_again), -123);
    }

    // Maps an API status code to a user-facing message; unknown codes give "".
    public static String getErrorMessage(int code, Context context) {
        String custom_msg = "";

        // The 300xx cases skip 30004, so that code also ends with "".
        switch (code) {
            case -123:
                // -123 matches the value set by getTryAgainResponse, so a fallback response maps
                // back to the same try-again text.
                custom_msg = context.getString(R.string.error_try_again);
                break;
            case 1:
                // Code 1 returns a fixed English string rather than a resource, so this message is
                // not localized.
                custom_msg = "Authorization header missing!";
                break;
            case 2:
                custom_msg = context.getString(R.string.invalid_authentication);
                break;
            case 20001:
                custom_msg = context.getString(R.string.email_send);
                break;
            case 20002:
                custom_msg = context.getString(R.string.member_updated);
                break;
            case 20003:
                custom_msg = context.getString(R.string.gold_user_added);
                break;
            case 20004:
                custom_msg = context.getString(R.string.image_liked);
                break;
            case 20005:
                custom_msg = context.getString(R.string.image_unliked);
                break;
            case 20006:
                custom_msg = context.getString(R.string.image_add_to_favorite);
                break;
            case 20007:
                custom_msg = context.getString(R.string.remove_favorite);
                break;
            case 20008:
                custom_msg = context.getString(R.string.added_to_downloads);
                break;
            case 30001:
                custom_msg = context.getString(R.string.can_not_find_member);
                break;
            case 30002:
                custom_msg = context.getString(R.string.name_can_not_empty);
                break;
            case 30003:
                custom_msg = context.getString(R.string.message_can_not_empty);
                break;
            case 30005:
                custom_msg = context.getString(R.string.invalid_email);
                break;
            case 30006:
                custom_msg = context.getString(R.string.fail_email_not_send);
                break;
            case 30007:
                custom_msg = context.getString(R.string.link_to_site_empty);
                break;
            case 30008:
                custom_msg = context.getString(R.string.no_date_updated);
                break;
            case 30009:
                custom_msg = context.getString(R.string.password_confirm_not_match);
                break;
            case 30010:
                custom_msg = context.getString(R.string.current_password_not_correct);
                break;
            case 30011:
                // 30011 produces the empty string, the same result as an unmapped code, so a
                // caller cannot tell the two apart by the message alone.
                custom_msg = "";
                break;
            case 30012:
                custom_msg = context.getString(R.string.user_pass_can_not_empty);
                break;
            case 30013:
                custom_msg = context.getString(R.string.empty_user_name);
                break;
            case 30014:
                custom_msg = context.getString(R.string.empty_password);
                break;
            // 30014 and 30015 both give the empty_password string.
            case 30015:
                custom_msg = context.getString(R.string.empty_password);
                break;
            case 30016:
                custom_msg = context.getString(R.string.nick_name_exist);
                break;
            case 30017:
                custom_msg = context.getString(R.string.email_exist);
                break;
            case 30018:
                custom_msg = context.getString(R.string.fail_signup);
                break;
            case 30019:
                custom_msg = context.getString(R.string.fill_all_fields);
                break;
            case 30020:
                custom_msg = context.getString(R.string.activation_code_fail);
                break;
            case 30021:
                custom_msg = context.getString(R.string.invalid_recovery_code);
                break;
            case 30022:
                custom_msg = context.getString(R.string.activation_code_expired);
                break;
            case 30023:
                custom_msg = context.getString(R.string.member_not_updated);
                break;
            case 30024:
                custom_msg = context.getString(R.string.gold_user_can_not_added);
                break;
            case 30025:
                custom_msg = context.getString(R.string.image_not_found);
                break;
            case 30026:
                // 30026 and 30027 reuse strings named as dialog titles rather than as plain
                // messages.
                custom_msg = context.getString(R.string.err_dialog_email_not_exist_title);
                break;
            case 30027:
                custom_msg = context.getString(R.string.err_dialog_incorrect_password_title);
                break;
        }

        return custom_msg;
    }
}
