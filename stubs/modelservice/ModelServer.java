/*
 * Stand-in of the Qianfan model service, which can't be had here: a JDK HttpServer on 127.0.0.1 that
 * answers the Qianfan SDK's two calls, the token and the chat. The chat's result is computed from the
 * arithmetic in the user's message after "要计算的内容式：" (digits with + - × ÷ * / and 加 减 乘 除),
 * as {"input":"2+3","result":"5"}; a message with no such arithmetic gets a reply without JSON.
 * Run it with: mvn compile exec:java -Dexec.mainClass=modelservice.ModelServer -Dexec.args=<port>,
 * and point the SDK at it with QIANFAN_BASE_URL=http://127.0.0.1:<port>.
 */
package modelservice;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.math.BigDecimal;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ModelServer {
    private static final String MARK = "要计算的内容式：";

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]));
    }

    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/oauth/2.0/token", exchange -> reply(exchange, "{\"access_token\":\"stand-in\"}"));
        server.createContext("/rpc/2.0/ai_custom/v1/wenxinworkshop/chat/", exchange -> {
            JsonArray messages = JsonParser.parseReader(new InputStreamReader(exchange.getRequestBody(),
                    StandardCharsets.UTF_8)).getAsJsonObject().getAsJsonArray("messages");
            JsonObject reply = new JsonObject();
            reply.addProperty("result", answer(messages.get(messages.size() - 1).getAsJsonObject().get("content").getAsString()));
            reply(exchange, reply.toString());
        });
        server.start();
        return server;
    }

    private static String answer(String message) {
        String spoken = message.substring(message.lastIndexOf(MARK) + MARK.length());
        String input = spoken.replace('加', '+').replace('减', '-').replace('乘', '×').replace('除', '÷')
                .replace('*', '×').replace('/', '÷').replaceAll("[^0-9.+\\-×÷]", "");
        if (!input.matches("-?[0-9.]+([+\\-×÷][0-9.]+)*")) {
            return "没有找到要计算的内容：" + spoken;
        }
        // Products and quotients build up a term; each + or - adds the finished term to the sum.
        double sum = 0;
        double term = 0;
        Matcher matcher = Pattern.compile("([+\\-×÷]?)([0-9.]+)").matcher(input);
        try {
            while (matcher.find()) {
                double number = Double.parseDouble(matcher.group(2));
                switch (matcher.group(1)) {
                    case "×":
                        term *= number;
                        break;
                    case "÷":
                        term /= number;
                        break;
                    default:
                        sum += term;
                        term = matcher.group(1).equals("-") ? -number : number;
                }
            }
            JsonObject json = new JsonObject();
            json.addProperty("input", input);
            json.addProperty("result", BigDecimal.valueOf(sum + term).stripTrailingZeros().toPlainString());
            return json.toString();
        } catch (NumberFormatException e) {
            return "无法计算：" + input;
        }
    }

    private static void reply(HttpExchange exchange, String json) throws IOException {
        byte[] bytes = json.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json");
        exchange.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
