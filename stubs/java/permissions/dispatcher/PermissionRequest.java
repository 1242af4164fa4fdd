package permissions.dispatcher;

/**
 * Stand-in for PermissionsDispatcher's pending request: proceed() goes on with the request,
 * cancel() drops it.
 */
public interface PermissionRequest {
    void proceed();

    void cancel();
}
