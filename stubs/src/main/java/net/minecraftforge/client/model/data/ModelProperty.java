// Stand-in for Forge's model property: a key of model data.
package net.minecraftforge.client.model.data;

public class ModelProperty<T> {
}
