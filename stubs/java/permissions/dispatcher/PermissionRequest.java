package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's pending request, named as the app calls it: a() goes on
 * with the request, b() drops it.
 */
public interface PermissionRequest {
    void a();

    void b();
}
