/*
 * Retrofit interface declaring the app's server endpoints, all paths under lucky_wheel_game/
 * resolved against the base URL of the client from RetroInstance. Retrofit builds the
 * implementation through create(APIService.class), and each method returns a Call that does
 * nothing until it is executed or enqueued, as WinnersActivity does with getTodayWinners. POST
 * methods are @FormUrlEncoded, so each @Field value is sent as a form parameter under the
 * annotation's name. GET methods take no arguments. Bodies are converted into the model types, and
 * methods returning List expect a JSON array.
 */
package network;

import com.ixrimex.boxes.BoxesModel;
import com.ixrimex.contactus.FeedbackModel;
import com.ixrimex.dashboard.PackagesModel;
import com.ixrimex.history.SpinHistoryModel;
import com.ixrimex.invitations.ViewInvitationsModel;
import com.ixrimex.login.LoginModel;
import com.ixrimex.profile.ProfileModel;
import com.ixrimex.register.RegisterModel;
import com.ixrimex.request.RequestModel;
import com.ixrimex.share.ShareCoinsModel;
import com.ixrimex.splash.AdModel;
import com.ixrimex.status.RequestsStatusModel;
import com.ixrimex.wheel.CoinsUpdateOnSpinModel;
import com.ixrimex.wheel.WheelModel;
import com.ixrimex.winners.WinnersModel;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

public interface APIService {

    /**
     * Sends app_id as the single form field; the AdModel result carries the ad settings the app
     * reads.
     */
    @POST("lucky_wheel_game/get_ad.php")
    @FormUrlEncoded
    Call<AdModel> getAd(@Field("app_id") String app_id);

    @POST("lucky_wheel_game/get_packages.php")
    @FormUrlEncoded
    Call<PackagesModel> getPackages(@Field("user_id") String user_id);

    /**
     * Returns a JSON array; WinnersActivity shows its empty-state message when the array is empty.
     */
    @GET("lucky_wheel_game/get_today_winners.php")
    Call<List<WinnersModel>> getTodayWinners();

    @GET("lucky_wheel_game/get_wheel_data.php")
    Call<List<WheelModel>> getWheelData();

    /**
     * The spin history comes back as a ProfileModel, so the response is read using that model's
     * fields.
     */
    @POST("lucky_wheel_game/get_history.php")
    @FormUrlEncoded
    Call<ProfileModel> getHistory(@Field("user_id") String user_id);

    @POST("lucky_wheel_game/get_requests_status.php")
    @FormUrlEncoded
    Call<List<RequestsStatusModel>> getRequestsStatus(@Field("user_id") String user_id);

    @POST("lucky_wheel_game/get_spin_history.php")
    @FormUrlEncoded
    Call<List<SpinHistoryModel>> getSpinHistory(@Field("user_id") String user_id);

    @POST("lucky_wheel_game/get_boxes.php")
    @FormUrlEncoded
    Call<BoxesModel> getBoxes(@Field("user_id") String user_id);



    @POST("lucky_wheel_game/register.php")
    @FormUrlEncoded
    Call<RegisterModel> registerUser(@Field("user_full_name") String user_full_name,
                                                             @Field("user_mobile") String user_mobile,
                                                             @Field("user_password") String user_password,
                                                             @Field("user_token") String user_token,
                                                             @Field("referred_by") String referred_by);



    @POST("lucky_wheel_game/login.php")
    @FormUrlEncoded
    Call<LoginModel> loginUser(@Field("user_mobile") String user_mobile,
                        @Field("user_password") String user_password);

    @POST("lucky_wheel_game/request_card.php")
    @FormUrlEncoded
    Call<RequestModel> requestCard(@Field("user_id") String user_id,
                                @Field("mobile_no") String mobile_no,
                                @Field("package_id") String package_id);

    /**
     * Coins are passed as a string, as every form value is text in the encoded body; spin_type is
     * sent as given by the caller.
     */
    @POST("lucky_wheel_game/update_user_coins_on_spin.php")
    @FormUrlEncoded
    Call<CoinsUpdateOnSpinModel> updateCoinsOnSpin(@Field("user_id") String user_id,
                                                   @Field("user_coins") String user_coins,
                                                   @Field("spin_type") String spin_type);

    @POST("lucky_wheel_game/share_coins_with_friend.php")
    @FormUrlEncoded
    Call<ShareCoinsModel> shareCoinsWithFriend(@Field("user_id") String user_id,
                                                   @Field("shared_coins") String shared_coins,
                                                   @Field("friend_mobile") String friend_mobile);

    /**
     * The invitations lookup is keyed by referred_by rather than user_id, matching the field
     * registerUser records for new users.
     */
    @POST("lucky_wheel_game/get_all_invited_users.php")
    @FormUrlEncoded
    Call<List<ViewInvitationsModel>> viewAllInvitations(@Field("referred_by") String referred_by);


    @POST("lucky_wheel_game/feedback.php")
    @FormUrlEncoded
    Call<FeedbackModel> sendFeedback(@Field("user_id") String user_id,
                                   @Field("subject") String subject,
                                   @Field("message") String message);

    /**
     * The token update reuses FeedbackModel as its response type, so its reply is parsed with the
     * same fields as sendFeedback.
     */
    @POST("lucky_wheel_game/update_token.php")
    @FormUrlEncoded
    Call<FeedbackModel> update_token(@Field("user_id") String user_id,
                                     @Field("user_token") String user_token);

}
