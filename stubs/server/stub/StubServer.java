/* 替身服务器：应用所连的服务器在此拿不到，由它按请求从 data/ 算出回答。pom.xml 的代理设置把请求指到这里。 */
package stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import javax.net.ssl.SSLContext;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okio.Buffer;

public class StubServer extends Dispatcher {
    private static final Path DATA = Paths.get("stubs/server/data");
    private static boolean started;

    /** 要在 Robolectric 装好 Conscrypt 后调用：有它时沙盒里 JDK 自带的 TLS 起不来 */
    public static synchronized void start() throws Exception {
        if (started) return;
        Provider conscrypt = Security.getProvider("Conscrypt");
        SSLContext tls = conscrypt == null ? SSLContext.getDefault() : SSLContext.getInstance("Default", conscrypt);
        MockWebServer http = new MockWebServer();
        MockWebServer https = new MockWebServer();
        http.setDispatcher(new StubServer());
        https.setDispatcher(new StubServer());
        https.useHttps(tls.getSocketFactory(), true);
        https.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
        http.start(Integer.getInteger("http.proxyPort"));
        https.start(Integer.getInteger("https.proxyPort"));
        started = true;
    }

    /**
     * Unlike Dispatcher's default KEEP_OPEN, this asks MockWebServer to switch the connection to
     * TLS once the current response is sent, so a proxy CONNECT answered here is followed by the
     * TLS handshake of the tunnel.
     */
    @Override
    public MockResponse peek() {
        return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        if (request.getMethod().equals("CONNECT")) return peek();
        String target = request.getRequestLine().split(" ")[1];
        HttpUrl url = HttpUrl.get(target.startsWith("/") ? "https://" + request.getHeader("Host") + target : target);
        String path = url.encodedPath();
        String last = url.pathSegments().get(url.pathSize() - 1);
        try {
            if (path.equals("/videoApi/upNotice")) return ok(read("notices.json"));
            if (url.host().equals("www.ruancang.net") && path.equals("/")) return ok(read("catalogue.html"));
            if (path.equals("/api/works")) return page(works("", url), url);
            if (path.startsWith("/api/search/")) return page(works(last, url), url);
            if (path.startsWith("/api/tracks/")) {
                Object tracks = JSON.parseObject(read("tracks.json")).get(String.valueOf(Integer.parseInt(last)));
                if (tracks != null) return ok(JSON.toJSONString(tracks));
            }
            if (path.startsWith("/media/")) return new MockResponse().setBody(new Buffer().write(Files.readAllBytes(DATA.resolve("media/" + last))));
        } catch (IOException e) {
        }
        return new MockResponse().setResponseCode(404);
    }

    private static MockResponse ok(String body) {
        return new MockResponse().setBody(body);
    }

    private static String read(String name) throws IOException {
        return new String(Files.readAllBytes(DATA.resolve(name)), "UTF-8");
    }

    private static List<JSONObject> works(String keyword, HttpUrl url) throws IOException {
        List<JSONObject> found = new ArrayList<>();
        for (JSONObject work : JSON.parseArray(read("works.json"), JSONObject.class)) {
            StringBuilder text = new StringBuilder(work.getString("title"));
            for (Object tag : work.getJSONArray("tags")) text.append('\n').append(((JSONObject) tag).getString("name"));
            work.put("mainCoverUrl", url.resolve("/media/cover.png").toString());
            if (text.toString().contains(keyword)) found.add(work);
        }
        return found;
    }

    private static MockResponse page(List<JSONObject> works, HttpUrl url) {
        int page = Integer.parseInt(url.queryParameter("page"));
        String size = url.queryParameter("pageSize");
        int pageSize = size == null ? 8 : Integer.parseInt(size);
        int from = Math.min((page - 1) * pageSize, works.size());
        return ok(String.format("{\"works\":%s,\"pagination\":{\"currentPage\":%d,\"pageSize\":%d,\"totalCount\":%d}}",
                JSON.toJSONString(works.subList(from, Math.min(from + pageSize, works.size()))), page, pageSize, works.size()));
    }
}
