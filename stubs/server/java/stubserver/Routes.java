// Stand-in API server (see StubServer): the endpoints of one part of the app, answered from the request and
// ServerState; Api hands each path it does not serve itself to the parts in turn.
package stubserver;

interface Routes {

    /** The answer to a path of this part, or null when the path is not one of its own. */
    StubServer.Response serve(StubServer.Request r);
}
