// Stand-in for NeoForge's BuildCreativeModeTabContentsEvent: lets mods add items to existing tabs.
package net.neoforged.neoforge.event;

import net.neoforged.bus.api.Event;

/**
 * Unlike NeoForge's, this stub carries no tab and accepts no items.
 */
public class BuildCreativeModeTabContentsEvent extends Event {}
