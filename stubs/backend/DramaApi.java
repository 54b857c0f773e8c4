// Stand-in backend: the games list of the games page (drama data comes from the drama SDK stand-in).
package backend;

class DramaApi {
    static void register(BackendServer server) {
        server.route("api/mobile/game/list", request -> server.state.get("games"));
    }
}
