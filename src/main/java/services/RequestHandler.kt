package services

/**
 * Marks a helper that serves requests of the app's own services.
 */
interface RequestHandler
