package com.it.nystore.server;

/*
 * Part of the stand-in for the shop's backend (stubs/server): the small working replacement of the
 * server that api.ApiServise talks to.
 */

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Lists the @POST paths of api.ApiServise (read from its source) that the server has no handler
 * for, and the handlers no ApiServise method calls. Run from the project root; it prints both and
 * fails when a method has no handler.
 */
public class EndpointCheck {

    static final String API_SERVISE = "src/main/java/com/it/nystore/api/ApiServise.java";

    /** The @POST paths of the ApiServise source. */
    public static List<String> methods(Path apiServise) throws IOException {
        String source = new String(Files.readAllBytes(apiServise), StandardCharsets.UTF_8);
        List<String> methods = new ArrayList<>();
        Matcher matcher = Pattern.compile("@POST\\(\"([^\"]+)\"\\)").matcher(source);
        while (matcher.find()) {
            methods.add(matcher.group(1));
        }
        return methods;
    }

    public static List<String> missing(Path apiServise, ShopServer server) throws IOException {
        List<String> missing = new ArrayList<>(methods(apiServise));
        missing.removeAll(server.endpoints());
        return missing;
    }

    public static void main(String[] args) throws IOException {
        ShopServer server = ShopServer.start(0);
        try {
            Path apiServise = Paths.get(args.length > 0 ? args[0] : API_SERVISE);
            List<String> missing = missing(apiServise, server);
            List<String> extra = server.endpoints();
            extra.removeAll(methods(apiServise));
            System.out.println(methods(apiServise).size() + " ApiServise methods, " + server.endpoints().size() + " handlers");
            System.out.println(missing.isEmpty() ? "every ApiServise method has a handler" : "no handler for: " + missing);
            if (!extra.isEmpty()) {
                System.out.println("handlers no ApiServise method calls: " + extra);
            }
            if (!missing.isEmpty()) {
                System.exit(1);
            }
        } finally {
            server.stop();
        }
    }
}
