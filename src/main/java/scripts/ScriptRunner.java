package scripts;

/**
 * Contract for a running service script: where it reports, which service it targets, how to stop
 * it.
 */
public interface ScriptRunner {
    void setCallback(ScriptCallback callback);

    String getServiceName();

    void terminate();
}
