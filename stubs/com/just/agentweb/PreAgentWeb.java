// Stand-in for AgentWeb's PreAgentWeb (io.github.justson:agentweb-core, not served here): a built
// AgentWeb that is ready to load its first page.
package com.just.agentweb;

public class PreAgentWeb {
    private final AgentWeb mAgentWeb;

    PreAgentWeb(AgentWeb agentWeb) {
        mAgentWeb = agentWeb;
    }

    public PreAgentWeb ready() {
        // This is a no-op here, whereas in AgentWeb it finishes the setup.
        return this;
    }

    public AgentWeb go(String url) {
        return mAgentWeb.go(url);
    }
}
