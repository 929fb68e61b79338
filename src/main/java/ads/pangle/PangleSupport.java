/*
 * Holds two Pangle helpers. The first is a static list of lower-case error message fragments,
 * filled once when the class loads. The second maps numeric platform ids to the short platform
 * names passed to Pangle in loss notifications. The mapping handles a few ids itself and falls
 * back to OptAdPlatform's name for every other id.
 */
package ads.pangle;

import com.optimobi.ads.optAdApi.bean.OptAdPlatform;

import java.util.ArrayList;

public final class PangleSupport {

    // 以下是穿山甲会出现的三方错误信息
    public static final ArrayList<String> errorMessages = new ArrayList<>();

    // 将平台 id 转换为竞败通知中使用的平台名
    public static String getPlatformName(int platform) {
        // Ids 9 and 20 both map to applovin. For example, getPlatformName(20) returns "applovin",
        // while 3 falls to the default branch.
        switch (platform) {
            case 4:
                return "admob";
            case 9:
            case 20:
                return "applovin";
            case 11:
                return "fan";
            case 7:
                return "is";
            case 15:
                return "tapjoy";
            default:
                // Whatever OptAdPlatform returns for the id is returned unchanged, including for
                // ids it does not know.
                return OptAdPlatform.getPlatFormName(platform);
        }
    }

    static {
        // Every entry is lower-case, and some are fragments such as "timeout" or "failed to
        // connect to" rather than whole messages.
        errorMessages.add("the fill rate for this placement was restricted temporarily due to the low cpr");
        errorMessages.add("the bid price was lower than the floor price");
        errorMessages.add("unable to resolve host");
        errorMessages.add("timeout");
        errorMessages.add("the country/region is currently not supported by pangle");
        errorMessages.add("the number of returned ads was reduced due to the overwhelming stress on the server side. sporadic occurrences of this error are normal");
        errorMessages.add("request was not filled");
        errorMessages.add("failed to connect to");
        errorMessages.add("unable to parse tls packet header");
        errorMessages.add("read timed out");
        errorMessages.add("java.net.connectexception");
        errorMessages.add("java.net.unknownhostexception");
        errorMessages.add("javax.net.ssl.sslhandshakeexception");
        errorMessages.add("prohibit requesting ads");
        errorMessages.add("connection reset");
        errorMessages.add("hostname api16-access-gcp.pangle-b.io");
        errorMessages.add("hostname api16-access-sg.pangle.io not verified");
        errorMessages.add("ssl handshake timed out");
        errorMessages.add("connection closed");
        errorMessages.add("java.security.cert.certpathvalidatorexception");
        errorMessages.add("internal service error");
        errorMessages.add("invalid ad slot id");
        errorMessages.add("internal server error");
        errorMessages.add("unexpected end of stream on connection");
        errorMessages.add("gateway time-out");
        errorMessages.add("mismatch of ad slot id and app id or lack of app id");
    }
}
