/*
 * Stand-in for the recipe web service, which can't be had here. It answers
 * GET /recipe_webservice/api.php?get_sub_cat=ID with the sub-categories of category ID from
 * subcategories.tsv beside it (category id, sub_cat_id, sub_cat_name, sub_cat_image,
 * category_name), as {"recipe":[...]}, an empty array for an ID it doesn't hold.
 * Run from the project folder: java stubs/recipeserver/RecipeServer.java PORT
 */
package recipeserver;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;

public class RecipeServer {

    /** Starts the server on 127.0.0.1 at port (0 for a free one). */
    public static HttpServer start(int port) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/recipe_webservice/api.php", exchange -> {
            String categoryId = null;
            String query = exchange.getRequestURI().getQuery();
            for (String param : (query == null ? "" : query).split("&")) {
                if (param.startsWith("get_sub_cat=")) {
                    categoryId = param.substring("get_sub_cat=".length());
                }
            }
            StringBuilder json = new StringBuilder("{\"recipe\":[");
            for (String line : Files.readAllLines(Paths.get("stubs/recipeserver/subcategories.tsv"))) {
                String[] f = line.split("\t");
                if (f[0].equals(categoryId)) {
                    json.append(json.charAt(json.length() - 1) == '[' ? "" : ",")
                            .append("{\"sub_cat_id\":").append(quote(f[1]))
                            .append(",\"sub_cat_name\":").append(quote(f[2]))
                            .append(",\"sub_cat_image\":").append(quote(f[3]))
                            .append(",\"category_name\":").append(quote(f[4])).append('}');
                }
            }
            byte[] body = json.append("]}").toString().getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        return server;
    }

    private static String quote(String value) {
        return "\"" + value.replace("\\", "\\\\").replace("\"", "\\\"") + "\"";
    }

    public static void main(String[] args) throws IOException {
        HttpServer server = start(Integer.parseInt(args[0]));
        System.out.println("Recipe web service stand-in on 127.0.0.1:" + server.getAddress().getPort());
    }
}
