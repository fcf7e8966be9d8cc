package config

/**
 * Marks a helper made from configuration.
 */
class ConfigMarker
