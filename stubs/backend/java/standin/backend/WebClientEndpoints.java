package standin.backend;

/**
 * Stand-in for the host of the service scripts (ServiceUrls' "web_client_url", which
 * app.di.provider.WebClientVersionStore downloads at the start and the script engine injects in each
 * service page): GET /web-client/jumbo.js answers the script and its version. The pages are the
 * service-site stand-in's (stubs/sites), which takes the script as loaded and answers each
 * JumboScript.run(request) from the site's own state, so the script only declares that entry point.
 */
public final class WebClientEndpoints {

    static final String SITES_HOST = "sites.stand-in.example";
    static final String VERSION = "stand-in-1";

    static void register(BackendStandIn standIn) {
        standIn.route(SITES_HOST, "GET", "/web-client/jumbo.js", request ->
                BackendStandIn.Response.text(200, "window.JumboScript = window.JumboScript || {};")
                        .header("X-Web-Client-Version", VERSION));
    }
}
