package network;

import com.telrenia.paysdk.core.model.AckModel;
import com.telrenia.paysdk.core.model.AckRspModel;
import com.telrenia.paysdk.core.model.RspModel;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The payment server's API, through the app's Retrofit client: purchase acknowledgements. */
public interface PayNetwork {

    static PayNetwork getInstance() {
        return NewsApiClient.INSTANCE.create(PayNetwork.class);
    }

    @POST
    Call<RspModel<AckRspModel>> ack(@Url String url, @Body AckModel ackModel);
}
